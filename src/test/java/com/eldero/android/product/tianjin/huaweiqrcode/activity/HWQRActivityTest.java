/*
 * Tests the HMS scan activity by feeding a ZXing-drawn QR bitmap straight into its remote view's
 * frame callback and checking that the activity finishes with the decoded HmsScan. The back button
 * must finish with RESULT_CANCELED. qrBitmap is public and static, so other tests can use it for a
 * camera frame.
 */
package com.eldero.android.product.tianjin.huaweiqrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HWQRActivityTest {

    /** A QR image made by ZXing's writer, as a camera frame. */
    public static Bitmap qrBitmap(String text) throws Exception {
        // Encodes at 200x200, so every matrix cell maps to one bitmap pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Row-major index: pixel (x, y) sits at y*200 + x, matching a stride of 200 in
                // setPixels.
                pixels[y * 200 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, 200, 0, 0, 200, 200);
        return bitmap;
    }

    @Test
    public void decodedFrameIsTheResult() throws Exception {
        HWQRActivity activity = Robolectric.buildActivity(HWQRActivity.class).setup().get();
        // Decoding happens synchronously inside onPreviewFrame, because the activity is checked
        // for finishing right after without idling the looper.
        HWQRActivity.getRemoteView(activity).onPreviewFrame(qrBitmap("https://example.org/qr?id=7"));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        HmsScan scan = shadowOf(activity).getResultIntent().getParcelableExtra(HWQRActivity.SCAN_RESULT);
        assertEquals("https://example.org/qr?id=7", scan.getOriginalValue());
    }

    @Test
    public void backButtonCancels() {
        HWQRActivity activity = Robolectric.buildActivity(HWQRActivity.class).setup().get();
        // The back button is clicked directly, with no frame decoded, and must leave
        // RESULT_CANCELED with the activity finishing.
        activity.backBtn.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
