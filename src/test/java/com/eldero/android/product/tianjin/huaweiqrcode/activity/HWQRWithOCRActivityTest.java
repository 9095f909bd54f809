/*
 * Drives the combined scan screen through its TYPE extra under Robolectric: "1" or no TYPE gives
 * the QR scanner, "2" the ID card reader and "3" the liveness check. Each test builds the activity
 * with open, then feeds it a QR frame, a click or a face image, and reads back the result code,
 * result extras, shown dialogs or next started activity. The two face tests start a local
 * PortalServer and pass its face/verify address as FACE_INTERFACE. Replies from background work
 * reach the UI through the main looper, so waitFor keeps idling it until the expected effect
 * appears.
 */
package com.eldero.android.product.tianjin.huaweiqrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.meglive.KSLivenessFragment;
import com.eldero.android.product.tianjin.socialcard.HealthCodeWebviewActivity;
import com.kernal.passportreader.sdk.view.ScanCardsView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class HWQRWithOCRActivityTest {

    /**
     * Started only by the face tests and null in the others, hence the check in tearDown.
     */
    private PortalServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * FACE_RESULT_URL is fixed so the result page URL can be asserted exactly; setup runs create,
     * start and resume, and idling the main looper lets work posted during startup finish before
     * the activity is returned.
     */
    private static HWQRWithOCRActivity open(String type, String faceInterface) {
        Intent intent = new Intent().putExtra("TYPE", type).putExtra("FACE_RESULT_URL", "https://example.org/face")
                .putExtra("FACE_INTERFACE", faceInterface);
        HWQRWithOCRActivity activity = Robolectric.buildActivity(HWQRWithOCRActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper each
     * round so posted callbacks run; it returns quietly on timeout and leaves the failure to the
     * next assertion.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void qrTabReturnsDecodedTextAndCancelGives111() throws Exception {
        HWQRWithOCRActivity activity = open("1", "");
        // The bitmap encoding "TJ-0001" is handed to the scan view as a camera preview frame, and
        // the result is read without any wait.
        HWQRWithOCRActivity.getRemoteView(activity).onPreviewFrame(HWQRActivityTest.qrBitmap("TJ-0001"));
        assertEquals(HWQRWithOCRActivity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("TJ-0001", shadowOf(activity).getResultIntent().getStringExtra(HWQRWithOCRActivity.SCAN_RESULT));

        // A second screen is needed because the first has already finished with RESULT_OK.
        HWQRWithOCRActivity other = open("1", "");
        other.cancel_tv.performClick();
        assertEquals(111, shadowOf(other).getResultCode());
    }

    /** Started without a TYPE, the screen opens on the QR scanner. */
    @Test
    public void withoutTypeTheQrScannerShows() {
        HWQRWithOCRActivity activity = open(null, "");
        assertEquals(View.VISIBLE, activity.qr_fl.getVisibility());
        assertEquals(1, activity.qr_fl.getChildCount());
    }

    @Test
    public void unlicensedOcrEngineEndsTheIdCardTabWithItsError() {
        HWQRWithOCRActivity activity = open("2", "");
        assertTrue(activity.isFinishing());
        // When the ID card engine can't start, the activity finishes at once with code 601 and the
        // engine's UNLICENSED constant as the "error" extra.
        assertEquals(601, shadowOf(activity).getResultCode());
        assertEquals(ScanCardsView.UNLICENSED, shadowOf(activity).getResultIntent().getStringExtra("error"));
    }

    @Test
    public void unlicensedLivenessEngineShowsInitFailed() {
        HWQRWithOCRActivity activity = open("3", "");
        // opened straight on liveness, the QR scan view is released
        assertEquals(0, activity.qr_fl.getChildCount());
        boolean shown = false;
        // Other dialogs may be shown as well, so every AlertDialog is checked for the init-failed
        // message; String.valueOf turns the CharSequence message into a comparable string.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                shown |= activity.getString(R.string.meglive_detect_initfailed)
                        .equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
            }
        }
        assertTrue(shown);
    }

    @Test
    public void faceImageCheckedByServerOpensResultPage() throws Exception {
        server = PortalServer.start(0);
        HWQRWithOCRActivity activity = open("3", server.baseUrl() + "face/verify");
        // Opened on liveness, second_fl holds the liveness fragment whose presenter sends the face
        // to the server.
        KSLivenessFragment fragment = (KSLivenessFragment) activity.getSupportFragmentManager().findFragmentById(R.id.second_fl);

        // An 8×8 image written as JPEG and Base64-encoded gives the server a decodable picture
        // without any camera.
        BufferedImage face = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(face, "jpg", jpeg);
        fragment.presenter.verifyFace(Base64.getEncoder().encodeToString(jpeg.toByteArray()), server.baseUrl() + "face/verify");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(HealthCodeWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The expected page URL is the FACE_RESULT_URL extra with name, level and idCardNo query
        // fields and a #1 fragment appended.
        assertEquals("https://example.org/face?name=张三&level=3&idCardNo=120101199001011239#1", page.getStringExtra("URL"));
    }

    @Test
    public void refusedFaceShowsRetryDialogWhoseExitReturns333() throws Exception {
        server = PortalServer.start(0);
        HWQRWithOCRActivity activity = open("3", server.baseUrl() + "face/verify");
        KSLivenessFragment fragment = (KSLivenessFragment) activity.getSupportFragmentManager().findFragmentById(R.id.second_fl);

        // A string that is not Base64 image data is sent so the verification is refused.
        fragment.presenter.verifyFace("not-an-image", server.baseUrl() + "face/verify");
        // The latest dialog may not yet be the retry dialog, so the wait also needs its negative
        // button to be present.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_btn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(333, shadowOf(activity).getResultCode());
    }
}
