/*
 * Exercises the combined QR and ID-card scan activity. One test feeds a camera preview frame drawn
 * from a ZXing-encoded QR code and waits for a decoder thread to finish the activity with the scan
 * text. Another checks the cancel and unlicensed result codes. The third swaps in IdCardEngine and
 * decodes one frame through CardOCRFragment, which must produce result 601 with the card fields.
 * The engine field is replaced before createCardOCRFragment is called.
 */
package com.eldero.android.product.tianjin.AliFace.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.AliFace.OCR.CardOCRFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.engine.CardSideType;
import app.engine.RecognitionEngine;
import app.engine.RecognizeStatus;
import app.engine.ResultField;
import app.ocr.handler.IdSideHolder;

@RunWith(RobolectricTestRunner.class)
public class TjQRWithOCRActivityTest {

    /** A licensed engine that reads one id card front, aligned in the frame. */
    static class IdCardEngine extends RecognitionEngine {
        /**
         * Both status checks return TR_OK, so the fragment treats the engine as licensed and
         * ready.
         */
        @Override public RecognizeStatus getStatus() { return RecognizeStatus.TR_OK; }
        @Override public RecognizeStatus checkStatus() { return RecognizeStatus.TR_OK; }
        @Override public CardSideType getCardSide() { return CardSideType.TIDCARD2; }
        @Override public int detect(int l, int t, int r, int b) { return 15; }
        @Override public String getString(ResultField field) {
            // Gives the name and number fields and null for every other field.
            return field == ResultField.NAME ? "张三" : field == ResultField.NUM ? "120101199001011234" : null;
        }
    }

    private static TjQRWithOCRActivity open(Intent intent) {
        // setup() runs create, start and resume, so the views and the initial TYPE handling are in
        // place before the test acts.
        return Robolectric.buildActivity(TjQRWithOCRActivity.class, intent).setup().get();
    }

    /** An NV21 preview frame whose luminance plane draws the code (black 0, white 255). */
    private static byte[] frame(BitMatrix code, int width, int height) {
        // NV21 uses one luminance byte per pixel plus half as many bytes for chroma: 640x480 gives
        // 307200 plus 153600, 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 in the chroma bytes is neutral, so the frame is grey-scale.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels outside the 300x300 code are white, so the code sits on a white
                // background in the top-left corner of the frame.
                boolean black = x < code.getWidth() && y < code.getHeight() && code.get(x, y);
                nv21[y * width + x] = (byte) (black ? 0 : 255);
            }
        }
        return nv21;
    }

    @Test
    public void previewFrameWithQrIsReturnedAsScanResult() throws Exception {
        TjQRWithOCRActivity activity = open(new Intent());
        SurfaceView preview = activity.findViewById(R.id.preview_view);
        // Calling the surface callback by hand opens the camera path that the preview handler
        // needs before frames can be delivered.
        activity.surfaceCreated(preview.getHolder());
        BitMatrix code = new QRCodeWriter().encode("https://example.org/qr?id=7", BarcodeFormat.QR_CODE, 300, 300);

        // The camera hands over the frame that CaptureActivityHandler asked for (640x480 preview).
        activity.getCameraManager().onPreviewFrame(frame(code, 640, 480), null);
        // Up to 300 passes of 10 ms, about 3 s, for the decoder thread to post its result to the
        // main looper.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("https://example.org/qr?id=7",
                shadowOf(activity).getResultIntent().getStringExtra(TjQRWithOCRActivity.EXTRA_SCAN_RESULT));
    }

    @Test
    public void cancelOnQrTabGives111AndUnlicensedIdTabGives444() {
        TjQRWithOCRActivity activity = open(new Intent());
        // On the default QR tab the cancel view finishes with result code 111.
        activity.findViewById(R.id.cancel_tv).performClick();
        assertEquals(111, shadowOf(activity).getResultCode());

        // TYPE "2" selects the ID-card tab; with the default engine it finishes at once with code
        // 444.
        TjQRWithOCRActivity idCard = open(new Intent().putExtra("TYPE", "2"));
        assertTrue(idCard.isFinishing());
        assertEquals(444, shadowOf(idCard).getResultCode());
    }

    @Test
    public void idCardFrameBecomesInfoWithResultCode601() {
        TjQRWithOCRActivity activity = open(new Intent());
        activity.engine = new IdCardEngine();
        CardOCRFragment fragment = activity.createCardOCRFragment();
        // commitNow attaches the fragment synchronously, so it is ready before the frame is
        // decoded.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.ocr_fl, fragment, "1").commitNow();

        // A 320x200 all-zero frame, 96000 bytes; its content does not matter because IdCardEngine
        // answers regardless of the image.
        fragment.decodeScanFrame(new byte[320 * 200 * 3 / 2], 320, 200, 0);
        // Stopping the fragment's timer afterwards keeps it from running past the test.
        fragment.stopTimer();

        assertTrue(activity.isFinishing());
        assertEquals(601, shadowOf(activity).getResultCode());
        IdSideHolder info = (IdSideHolder) shadowOf(activity).getResultIntent().getSerializableExtra("info");
        assertEquals(200, info.getStatusCode());
        assertEquals("张三", info.getField(ResultField.NAME));
        assertEquals("120101199001011234", info.getField(ResultField.NUM));
    }
}
