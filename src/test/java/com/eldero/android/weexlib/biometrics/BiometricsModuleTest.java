/*
 * Checks the biometrics Weex module through a WXSDKInstance bound to a bare activity. With
 * ShadowFingerprintManager reporting no hardware, biometricsAvaliable answers 指纹模块不可用. With
 * hardware and one enrolled finger, a successful authentication answers result true with 验证成功. A
 * Results callback collects the answers, and its last map is checked each time.
 */
package com.eldero.android.weexlib.biometrics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class BiometricsModuleTest {

    /** Without a sensor the module says so; with an enrolled finger the sensor's match answers the page. */
    @Test
    public void fingerprintMatchAnswersThePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance page = new WXSDKInstance(activity);
        Results results = new Results();
        ShadowFingerprintManager sensor = org.robolectric.shadow.api.Shadow.extract(activity.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(false);
        page.callModuleMethod("biometrics", "biometricsAvaliable", results);
        assertEquals("指纹模块不可用", results.last().get("message"));

        sensor.setIsHardwareDetected(true);
        // Enrol one fingerprint so authentication has a finger to match.
        sensor.setDefaultFingerprints(1);
        page.callModuleMethod("biometrics", "authWithBiometrics", results);
        // authenticationSucceeds completes the pending authentication, and the module answers the
        // page through the same Results.
        sensor.authenticationSucceeds();
        assertEquals(Boolean.TRUE, results.last().get("result"));
        assertEquals("验证成功", results.last().get("message"));
    }
}
