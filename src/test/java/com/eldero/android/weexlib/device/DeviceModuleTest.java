/*
 * Calls the DHDevice module's deviceUUID and deviceType methods on one page and checks each answer
 * in the shared Results collector. The identifier must come back as a success with a non-empty
 * value, and the type as the string android.
 */
package com.eldero.android.weexlib.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceModuleTest {

    @Test
    public void deviceUuidAndTypeAnswerThePage() throws Exception {
        WXSDKInstance page = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        Results results = new Results();
        page.callModuleMethod("DHDevice", "deviceUUID", results);
        assertEquals(Boolean.TRUE, results.last().get("result"));
        assertFalse(String.valueOf(results.last().get("data")).isEmpty());
        // The second call reuses the same collector, so last() now returns the deviceType answer.
        page.callModuleMethod("DHDevice", "deviceType", results);
        assertEquals("android", results.last().get("data"));
    }
}
