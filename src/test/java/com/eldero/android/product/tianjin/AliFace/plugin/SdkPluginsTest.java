/*
 * Checks the plugins that hand work to another screen or an engine: the call starts an activity,
 * and that activity's result is fed back so the plugin writes its reply script. Every test grants
 * the camera, storage, phone-state and microphone permissions first, except where one is denied
 * again. answerOf actually runs the started SDK activity and returns its result code and intent.
 * awaitScript polls the web view for asynchronous replies from send calls.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import static com.eldero.android.product.tianjin.AliFace.plugin.ProductPluginsTest.message;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;

import com.eldero.android.jssdklib.PluginPage;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.tianjin.huaweiqrcode.activity.HWQRWithOCRActivity;
import com.kernal.passportreader.sdk.CardsCameraActivity;
import com.megvii.livenesslib.LivenessActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The product plugins that open a page, an SDK page or engine, as a page calls them through res/xml/config.xml. */
@RunWith(RobolectricTestRunner.class)
public class SdkPluginsTest {

    /**
     * Rebuilt in setUp after the permissions are granted, so the page is built with those
     * permissions already in place.
     */
    private PluginPage page;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        page = new PluginPage("https://portal.example/p.html");
    }

    /** Runs the page the plugin started and hands its result back to the plugin; returns the reply. */
    private JSONObject answerOf(Class<? extends Activity> type) throws Exception {
        // Takes the most recent intent the plugin started and checks that it targets the expected
        // class before running it.
        Intent started = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // setup() takes the SDK activity through its lifecycle, so it can set a result code and
        // intent on its own without further test input.
        ShadowActivity sdkPage = shadowOf(Robolectric.buildActivity(type, started).setup().get());
        // Feeds that result back to the plugin as if the SDK screen had closed, then idles the
        // looper so the reply script is written.
        shadowOf(page.activity).receiveResult(started, sdkPage.getResultCode(), sdkPage.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return new JSONObject(message(page.web.getLastEvaluatedJavascript()));
    }

    /**
     * Waits up to 10 s for the last script to differ from before. String.valueOf turns null into
     * "null", so awaitScript(null) waits for the first script. If the new reply has exactly the
     * same text as before, the loop runs until the deadline and returns it unchanged.
     */
    private String awaitScript(String before) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (String.valueOf(page.web.getLastEvaluatedJavascript()).equals(String.valueOf(before))
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page.web.getLastEvaluatedJavascript();
    }

    @Test
    public void closingTheCameraIsReportedAsCancel() throws Exception {
        // The call starts the system capture intent, which is checked by its action rather than by
        // a class.
        page.exec("TakePhoto", "openCameraView", "T0", "[300]");
        Intent camera = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // RESULT_CANCELED with no data is expected to be reported as result "cancel" with the
        // closed-camera message.
        shadowOf(page.activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject reply = new JSONObject(message(page.web.getLastEvaluatedJavascript()));
        assertEquals("cancel", reply.getString("result"));
        assertEquals("用户关闭相机页面", reply.getString("msg"));
    }

    @Test
    public void speechStartsThenStopsWithoutRecognisedText() throws Exception {
        page.send("AliSpeak", "createNuiToAutomaticSpeechRecognition", "A0", "[]");
        JSONObject opened = new JSONObject(message(awaitScript(null)));
        assertEquals("200", opened.getString("code"));
        page.send("AliSpeak", "nuiStopRecognizer", "A1", "[]");
        // Passing the open reply as the previous script makes the wait end only when the stop call
        // answers.
        JSONObject stopped = new JSONObject(message(awaitScript(page.web.getLastEvaluatedJavascript())));
        // the engine stand-in recognises nothing
        assertEquals("400", stopped.getString("code"));
        assertEquals("", stopped.getString("result"));
    }

    @Test
    public void speechWithMicrophoneRefusedAnswersTheOpenCall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        page.exec("AliSpeak", "createNuiToAutomaticSpeechRecognition", "A0", "[]");
        // The plugin asks for permission through a headless fragment tagged "RxPermissions";
        // calling its callback by hand delivers the denial, because Robolectric does not show the
        // system dialog.
        Fragment asker = page.activity.getFragmentManager().findFragmentByTag("RxPermissions");
        // Request code 42 is passed directly to the fragment's callback.
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        JSONObject opened = new JSONObject(message(awaitScript(null)));
        assertEquals("300", opened.getString("code"));
    }

    @Test
    public void livenessWithoutLicensedEngineFails() throws Exception {
        // The argument object sets timeOutTime; answerOf then runs LivenessActivity, which is
        // expected to fail to initialise here.
        page.exec("KSFace", "startCheckFace", "K0", "[{\"timeOutTime\":5}]");
        JSONObject reply = answerOf(LivenessActivity.class);
        assertEquals("3000", reply.getString("resultStatus"));
        assertEquals("检测初始化失败", reply.getString("msg"));
    }

    @Test
    public void idCardScanReportsTheEngineError() throws Exception {
        // Type "1" opens the card camera, and the engine's unlicensed error comes back as code
        // "800".
        page.exec("OCRCard", "presentORCRecognizerImgView", "O0", "[\"1\",10]");
        JSONObject reply = answerOf(CardsCameraActivity.class);
        assertEquals("800", reply.getString("code"));
        assertEquals("识别引擎未授权", reply.getString("msg"));
    }

    @Test
    public void unknownOcrTypeIsRefused() throws Exception {
        // Type "5" is rejected synchronously with code "400", so exec's own return value holds the
        // reply.
        JSONObject reply = new JSONObject(message(page.exec("OCRCard", "presentORCRecognizerImgView", "O1", "[\"5\",10]")));
        assertEquals("400", reply.getString("code"));
    }

    @Test
    public void scanPageCancelIsReportedAsScanResult() throws Exception {
        page.exec("QRWithOCR", "openScanToolGView", "Q0", "[{\"type\":\"2\"}]");
        Intent started = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(HWQRWithOCRActivity.class.getName(), started.getComponent().getClassName());
        // The type from the argument object is forwarded as the TYPE extra.
        assertEquals("2", started.getStringExtra("TYPE"));
        // Result code 222 with no data is expected to become a reply of type "1" whose nested
        // result has code "600".
        shadowOf(page.activity).receiveResult(started, 222, null);
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject reply = new JSONObject(message(page.web.getLastEvaluatedJavascript()));
        assertEquals("1", reply.getString("type"));
        assertEquals("600", reply.getJSONObject("result").getString("code"));
    }

    @Test
    public void exitHandsOverToTheMainScreen() throws Exception {
        page.exec("ExitApp", "exitAppAtOnce", "X0", "[]");
        Intent started = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Exit starts MainActivity with extra type "2" instead of finishing the page itself.
        assertEquals("2", started.getStringExtra("type"));
    }
}
