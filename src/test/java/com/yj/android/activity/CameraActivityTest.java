/*
 * Launches the card camera screen on Robolectric with recognition options for TIDCARD2 and checks
 * two outcomes under the stub engine. The version tip shows because the engine is not a release
 * version. The close button finishes the screen with RESULT_CANCELED and no result data.
 */
package com.yj.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.yj.android.cameraview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.engine.CardSideType;
import app.engine.RecognitionEngine;
import app.ocr.handler.RecognizeOptions;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * The options travel in the intent under the class's simple name. The result code 601 set here
     * is not what a closed screen returns, as the second test shows.
     */
    private CameraActivity start() {
        RecognizeOptions options = new RecognizeOptions(new RecognitionEngine(), CardSideType.TIDCARD2);
        options.setResultCode(601);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WCameraActivity.class);
        intent.putExtra(RecognizeOptions.class.getSimpleName(), options);
        return Robolectric.buildActivity(WCameraActivity.class, intent).setup().get();
    }

    @Test
    public void unlicensedEngineShowsVersionTip() {
        CameraActivity activity = start();

        assertEquals(false, activity.releaseVersion);
        assertTrue(activity.cameraView.getFinderView().isVersionTip());
    }

    @Test
    public void closingReturnsCanceled() {
        CameraActivity activity = start();

        activity.findViewById(R.id.capture_close).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertNull(org.robolectric.Shadows.shadowOf(activity).getResultIntent());
    }
}
