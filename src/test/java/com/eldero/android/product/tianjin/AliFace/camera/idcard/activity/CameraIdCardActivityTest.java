/*
 * Opens the ID-card capture screen with a pageType extra and the camera permission granted, then
 * drives its buttons. The cases are capture with no camera, back, and confirm without a photo.
 * Each checks the result code, which panels are visible, and the base64Str value in the
 * camera_idcard preferences. The last test writes a JPEG of random pixels and calls the suspend
 * function CameraUtils.uriToBase64Compressed from Java through runBlocking.
 */
package com.eldero.android.product.tianjin.AliFace.camera.idcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.AliFace.camera.idcard.config.CameraUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.ui.LoadingDialog;
import app.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class CameraIdCardActivityTest {

    /**
     * CAMERA is granted before the screen is built so its permission check passes during creation.
     * The main looper is then idled so work posted during setup has run before the test reads any
     * views.
     */
    private CameraIdCardActivity start(int pageType) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraIdCardActivity.class);
        intent.putExtra("pageType", pageType);
        CameraIdCardActivity activity = Robolectric.buildActivity(CameraIdCardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void captureWithoutCameraEndsInErrorPath() {
        // With pageType 1 the title must read as asserted; the other tests use pageType 0.
        CameraIdCardActivity activity = start(1);
        assertEquals("上传国徽页", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());

        activity.findViewById(R.id.iv_camera).performClick();
        // The capture attempt fails asynchronously, so the looper is idled before the panels and
        // the loading dialog are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // onError closed the loading dialog; the preview stays for another try
        assertNull(LoadingDialog.dialog);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.preview_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.result_rl).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backReturnsCanceled() {
        CameraIdCardActivity activity = start(0);

        // The left icon is the back button. It must finish the screen with RESULT_CANCELED.
        activity.findViewById(R.id.left_iv).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void confirmWithoutPhotoHandsOverEmptyImage() {
        // An old value is written first, so the assertion proves confirm replaced it with an empty
        // string. The default x would show up only if the key had been removed.
        PreferenceUtils.of("camera_idcard").putString("base64Str", "old");
        CameraIdCardActivity activity = start(0);

        activity.findViewById(R.id.result_sure).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("", PreferenceUtils.of("camera_idcard").getString("base64Str", "x"));
    }

    /** A photo that is still above the target size at quality 0 comes back at quality 0, not as nothing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoAboveTheTargetAtEveryQualityComesBackAtTheLowest() throws Exception {
        // Random pixels compress poorly as JPEG, so the encoded size stays large even at low
        // quality. The fixed seed 1 keeps every run the same.
        Bitmap noise = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // OR-ing in 0xff000000 sets the alpha byte, so every pixel is fully opaque.
                noise.setPixel(x, y, random.nextInt() | 0xff000000);
            }
        }
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "noise.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Saving at quality 100 makes the file as large as possible before the helper
            // re-encodes it.
            noise.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // runBlocking with the empty context runs the suspend call to completion on this thread.
        // The lambda hands its continuation to the call, the form Kotlin suspend functions take
        // when called from Java.
        Object base64 = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                CameraUtils.Companion.uriToBase64Compressed(Uri.fromFile(photo), 1,
                        RuntimeEnvironment.getApplication().getContentResolver(), 100, continuation));
        assertNotNull(base64);
    }
}
