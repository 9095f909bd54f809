/*
 * Drives the captcha Weex module through a real WXSDKInstance under Robolectric. One test asks for
 * a generated code and image and checks them against the shared CaptchaGenerator singleton. The
 * other opens the captcha dialog and types codes into it. Both read what the module answered
 * through a Results collector passed as the callback.
 */
package com.eldero.android.weexlib.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.eldero.android.weexlib.R;
import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.CaptchaGenerator;

@RunWith(RobolectricTestRunner.class)
public class CaptchaModuleTest {

    @Test
    public void generateGivesCodeAndPngImage() throws Exception {
        Results results = new Results();
        // The empty JSON object passes no size options, so the module's defaults apply. The answer
        // is read straight after the call, so the test relies on it arriving synchronously.
        new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get()).callModuleMethod("captcha", "generateCaptchaWithSize", "{}", results);
        Map<?, ?> captcha = (Map<?, ?>) results.last().get("data");
        // The code in the answer must equal the singleton's current code, so the test relies on
        // the generator holding the last code it made.
        assertEquals(CaptchaGenerator.getInstance().getCode(), captcha.get("code"));
        assertTrue(String.valueOf(captcha.get("image")).startsWith("data:image/png;base64,"));
    }

    /** A wrong code keeps the dialog open with a toast; the right one answers the page. */
    @Test
    public void showCaptchaAnswersOnlyTheRightCode() throws Exception {
        Results results = new Results();
        new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get()).callModuleMethod("captcha", "showCaptcha", results);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.captcha_et);
        input.setText("????");
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        // Idling the main looper runs posted work, such as the toast, before the latest toast text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片验证码错误", ShadowToast.getTextOfLatestToast());
        // No answer may reach the page while the code is wrong, and the dialog stays open for
        // another try.
        assertTrue(results.maps.isEmpty());

        // Typing the singleton's current code into the same dialog gives the accepted case. The
        // answer is read straight after the click with no looper idle.
        input.setText(CaptchaGenerator.getInstance().getCode());
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals("验证成功", results.last().get("message"));
    }
}
