/*
 * Runs the GetLocation plugin through a Cordova page in four situations: location mode off,
 * location on and permitted but no fix, a malformed getDistance target, and logEnabled switched
 * off. Depending on the case, the expected outcome is an alert dialog, a toast, or an exact error
 * callback with success false and status 5. The fix in the distance test comes from
 * GetLocationModuleTest.giveFix, which the Weex module's tests also use.
 */
package com.eldero.android.jssdklib.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import com.eldero.android.jssdklib.PluginPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.gateway.AppConfig;

import com.eldero.android.weexlib.device.GetLocationModuleTest;

@RunWith(RobolectricTestRunner.class)
public class GetLocationPluginTest {

    @Test
    public void withLocationServiceOffAsksToOpenTheSettings() {
        // Unlike the other tests, no location mode is set before the call, and the expected
        // outcome is a dialog rather than a callback.
        PluginPage page = new PluginPage("https://portal.example/a.html");
        page.exec("GetLocation", "getLocation", "GetLocation0", "[]");
        assertEquals("定位服务未开启，请到设置中打开",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Location on and granted but no fix: the page gets an error, not coordinates 0,0 as a success. */
    @Test
    public void withoutAFixAnswersAnError() {
        PluginPage page = new PluginPage("https://portal.example/a.html");
        // High-accuracy mode turns location on, so the call gets past the settings prompt.
        Settings.Secure.putInt(page.activity.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // Coarse and fine are both granted, so no permission request interrupts the call.
        shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // With no fix, the page gets an error carrying the timeout text instead of a success.
        assertEquals("cordova.callbackFromNative(\"GetLocation0\",false,5,[\"定位超时\"],false);",
                page.exec("GetLocation", "getLocation", "GetLocation0", "[]"));
    }

    /** getDistance with a target that has one part, or a part that is no number, answers that the target is wrong. */
    @Test
    public void malformedTargetAnswersAnError() {
        PluginPage page = new PluginPage("https://portal.example/a.html");
        Settings.Secure.putInt(page.activity.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // A fix is supplied, so the error can only come from parsing the target.
        GetLocationModuleTest.giveFix(page.activity.getApplication());
        shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // One target has nothing after the comma and the other has a non-numeric second part; both
        // must get the same error.
        for (String target : new String[]{"39.1,", "39.1,东经117"}) {
            assertEquals("cordova.callbackFromNative(\"GetLocation0\",false,5,[\"目标经纬度有误\"],false);",
                    page.exec("GetLocation", "getDistance", "GetLocation0", "[\"" + target + "\"]"));
        }
    }

    /** A page that called the switched-off plugin closes without a crash: the plugin never made its location client. */
    @Test
    public void switchedOffPluginLetsThePageClose() {
        // logEnabled is the switch this plugin checks; with it false, the call is refused with a
        // toast.
        AppConfig.logEnabled = false;
        try {
            PluginPage page = new PluginPage("https://portal.example/a.html");
            page.exec("GetLocation", "getLocation", "GetLocation0", "[]");
            assertEquals("设备能力组件未被开启", ShadowToast.getTextOfLatestToast());
            // Destroying the web view runs the plugins' teardown; the test passes if this does not
            // throw.
            page.activity.appView.handleDestroy();
        } finally {
            // Restored in finally because the flag is static and shared with later tests.
            AppConfig.logEnabled = true;
        }
    }
}
