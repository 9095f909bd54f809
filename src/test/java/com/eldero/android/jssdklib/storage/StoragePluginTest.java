/*
 * Tests the Storage plugin's setItem and getItem through PluginPage, where exec returns the
 * callback script that was evaluated. It also checks that setItem is refused while the static
 * AppConfig.logEnabled is false. The @After method sets that flag back to true, so a failed test
 * does not leave it off for later tests.
 */
package com.eldero.android.jssdklib.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.gateway.AppConfig;

import com.eldero.android.jssdklib.PluginPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoragePluginTest {

    @After
    public void restoreSwitch() {
        AppConfig.logEnabled = true;
    }

    @Test
    public void storedItemIsReadBackByThePage() {
        PluginPage page = new PluginPage("https://portal.example/a.html");
        page.exec("Storage", "setItem", "Storage0", "[\"city\",\"天津\"]");
        assertEquals("cordova.callbackFromNative(\"Storage1\",true,1,[\"天津\"],false);",
                page.exec("Storage", "getItem", "Storage1", "[\"city\"]"));
    }

    @Test
    public void refusesWhenEquipmentSwitchIsOff() {
        // With the flag off, the idled send evaluates no script at all. The later getItem answers
        // an empty string, which shows nothing was stored for that key.
        AppConfig.logEnabled = false;
        PluginPage page = new PluginPage("https://portal.example/a.html");
        page.send("Storage", "setItem", "Storage0", "[\"district\",\"和平区\"]");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.web.getLastEvaluatedJavascript());

        AppConfig.logEnabled = true;
        assertEquals("cordova.callbackFromNative(\"Storage1\",true,1,[\"\"],false);",
                page.exec("Storage", "getItem", "Storage1", "[\"district\"]"));
    }
}
