/*
 * Checks the face-action activity: with no SDK keys configured, it must finish with a WRONG_ARGS
 * result and an init-failure tip, and the back control must cancel. The camera preview opens on a
 * background task, so the @After hook keeps idling the main looper until that task's toast
 * appears. That keeps its late callback from landing in the next test.
 */
package com.eldero.android.product.tianjin.fosaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elvetia.silent.FOSSilentError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FOSActionActTest {

    /** The camera preview opens the camera on a background task; its answer (no camera) comes before the next test. */
    @After
    public void waitForCameraTask() throws InterruptedException {
        // Up to about 3 s of 10 ms waits; the loop ends early once any toast has been shown.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void missingSdkKeysEndWithInitFailure() throws Exception {
        FOSActionAct activity = Robolectric.buildActivity(FOSActionAct.class).setup().get();
        // Initialisation fails off the main thread, so this polls until the activity is finishing,
        // or about 3 s pass.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The failure still comes back as RESULT_OK; the failure code is carried in the serialised
        // det_result extra.
        FOSCheckResult result = (FOSCheckResult) shadowOf(activity).getResultIntent().getSerializableExtra("det_result");
        assertEquals(FOSSilentError.WRONG_ARGS, result.getCode());
        assertTrue(activity.a_face_collect_tv_tips.getText().toString().startsWith("初始化失败:"));
    }

    @Test
    public void backReturnsCanceled() {
        // Only create() is run, so the activity is not started or resumed; the back control works
        // without the camera path.
        FOSActionAct activity = Robolectric.buildActivity(FOSActionAct.class).create().get();
        activity.l_top_tv_left.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
