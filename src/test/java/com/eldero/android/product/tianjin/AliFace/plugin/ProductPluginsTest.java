/*
 * Drives product plugins the way a web page would, through the PluginPage harness, and checks each
 * reply. A call goes in as service name, action, callback id and JSON argument text. The reply
 * comes back as the callbackFromNative script, either returned by exec or read later from
 * page.web. The message helper pulls the payload out of that script for every assertion. Tests
 * that change AppConfig.gatewayUrl point it at a local HTTP server and restore it in finally,
 * because that field is shared static state that later tests read.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.eldero.android.jssdklib.PluginPage;
import com.eldero.android.product.tianjin.AliFace.speech.SpeechDialogActivity;
import com.eldero.android.product.tianjin.fosaction.FOSActionAct;
import com.eldero.android.product.tianjin.huaweiqrcode.activity.HWQRActivity;
import com.huawei.hms.ml.scan.HmsScan;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivity;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.weexlib.intent.WXPageActivity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

/** The product plugins as a page calls them: service name from res/xml/config.xml, result sent back. */
@RunWith(RobolectricTestRunner.class)
public class ProductPluginsTest {

    /**
     * One page per test instance; JUnit builds a new instance for each test method, so started
     * activities and evaluated scripts do not carry over between tests.
     */
    private final PluginPage page = new PluginPage("https://portal.example/p.html");

    /** The plugins that need a user find none (another test class may have left one signed in). */
    @Before
    public void signedOut() {
        // The database is initialised before logout so that UserModel works against a ready
        // DbUtils instance.
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        new UserModel().logout();
    }

    /** The first argument of cordova.callbackFromNative(id, ok, status, [message], keep) as JSON text. */
    static String message(String script) throws Exception {
        // Cuts from the first '[' to the last ']' to get the argument array. For example,
        // "cordova.callbackFromNative('A0',true,1,[{\"code\":\"200\"}],false)" gives
        // "[{\"code\":\"200\"}]". A callback id containing '[' would shift the start.
        String args = script.substring(script.indexOf('['), script.lastIndexOf(']') + 1);
        // A string payload comes back as the bare text, and an object payload as JSON text that
        // callers parse again with new JSONObject.
        return new JSONArray(args).get(0).toString();
    }

    @Test
    public void aesEncryptThenDecodeGivesTheTextBack() throws Exception {
        // The encrypted text in "result" is fed unchanged into the decode action, so the round
        // trip checks that both actions use matching keys.
        JSONObject sealed = new JSONObject(message(page.exec("AESAndRSA", "elderoAESEncryptWithParam", "A0", "[\"abc\"]")));
        assertEquals("200", sealed.getString("code"));
        JSONObject opened = new JSONObject(message(page.exec("AESAndRSA", "elderoAESDecodeWithParam", "A1",
                new JSONArray().put(sealed.getString("result")).toString())));
        assertEquals("abc", opened.getString("result"));
    }

    @Test
    public void encryptDataInterfaceDecryptWithoutKeyIsRefused() throws Exception {
        // Type "6" with no key in the argument object is expected to be rejected with code "300"
        // and the empty-key message.
        JSONObject reply = new JSONObject(message(page.exec("EncryptData", "encryptData", "E0",
                "[{\"type\":\"6\",\"data\":\"x\"}]")));
        assertEquals("300", reply.getString("code"));
        assertEquals("密钥不能为空", reply.getString("msg"));
    }

    @Test
    public void faceIdentificationAsksForLoginFirst() throws Exception {
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        JSONObject reply = new JSONObject(message(page.exec("AliFace", "faceIdentification", "F0", "[]")));
        assertEquals("3000", reply.getString("resultStatus"));
    }

    @Test
    public void customerPointIsCollectedByTheGateway() throws Exception {
        PortalServer server = PortalServer.start(0);
        try {
            AppConfig.gatewayUrl = server.baseUrl() + "gateway/";
            // Unlike exec, send returns nothing, so the answer is polled from the web view's last
            // script.
            page.send("JmubaCollect", "customerPoint", "J0", "[{\"page\":\"home\"}]");
            // Waits up to 10 s. Each pass sleeps 10 ms and then idles the main looper so that
            // callbacks posted from the network thread can run.
            long end = System.currentTimeMillis() + 10000;
            while (page.web.getLastEvaluatedJavascript() == null && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // If the deadline passes with no script, message gets null and the test fails with an
            // exception rather than an assertion.
            assertEquals("success", message(page.web.getLastEvaluatedJavascript()));
        } finally {
            // Restores the shared gateway address so later tests do not reach the stopped server.
            AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
            server.stop();
        }
    }

    @Test
    public void statusBarHeightIsAnswered() throws Exception {
        JSONObject reply = new JSONObject(message(page.exec("getStatusBar", "getStatusBarHeight", "S0", "[]")));
        assertEquals("200", reply.getString("code"));
        // Only a positive value is required, since the height depends on the emulated display.
        assertTrue(reply.getInt("result") > 0);
    }

    @Test
    public void openWeexVcStartsTheWeexPage() throws Exception {
        // The reply is a bare string, not an object, so it is compared directly.
        assertEquals("打开成功", message(page.exec("OpenWeexPage", "openWeexVc", "W0",
                "[\"标题\",\"https://portal.example/a.js\"]")));
        Intent started = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), started.getComponent().getClassName());
        // The started intent's data URI carries JSON text whose WeexBundle field is the bundle URL
        // passed as the second argument.
        assertEquals("https://portal.example/a.js", new JSONObject(started.getData().toString()).getString("WeexBundle"));
    }

    @Test
    public void base64PictureIsSaved() throws Exception {
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        // The first argument names the encoding and the second carries the base64 image text.
        JSONObject reply = new JSONObject(message(page.exec("ScreenToSave", "SavePic", "P0", "[\"BASE64\",\"" + png + "\"]")));
        assertEquals("200", reply.getString("code"));
    }

    @Test
    public void miniProgramWithoutIdIsNotLaunched() throws Exception {
        // An empty id with 0 as the second argument is expected to give code "0" without launching
        // anything.
        JSONObject reply = new JSONObject(message(page.exec("openMinProgram", "openWeChatLaunchingMiniProgram", "M0",
                "[\"\",0]")));
        assertEquals("0", reply.getString("code"));
    }

    @Test
    public void speechResultComesBackFromTheSpeechDialog() throws Exception {
        // Granting the microphone permission first lets the plugin start the dialog directly
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.exec("Speech", "startRecordrSpeechTotext", "V0", "[]");
        Intent started = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(SpeechDialogActivity.class.getName(), started.getComponent().getClassName());
        // receiveResult delivers the dialog's result to the page activity, and idling the looper
        // lets the plugin post its reply script.
        shadowOf(page.activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("RESULT", "你好"));
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject reply = new JSONObject(message(page.web.getLastEvaluatedJavascript()));
        assertEquals(0, reply.getInt("statusCode"));
        assertEquals("你好", reply.getString("result"));
    }

    @Test
    public void ticketWithoutSignedInUserOpensTheLogin() {
        // @Before logged the user out, so the plugin opens the login screen instead of answering.
        page.exec("GetTicket", "getUserTicket", "T0", "[]");
        assertEquals(TjLoginActivity.class.getName(),
                shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void humanFaceWithoutUserOrLoginPageAnswersEmpty() throws Exception {
        // With no user and no login page started, the reply is an empty string and
        // getNextStartedActivity returns null.
        assertEquals("", message(page.exec("CDVHumanFace", "humanface", "H0", "[]")));
        assertNull(shadowOf(page.activity).getNextStartedActivity());
    }

    @Test
    public void qrCodeAnswersTheScannedText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        page.exec("QRCode", "getQRCode", "Q0", "[]");
        Intent started = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(HWQRActivity.class.getName(), started.getComponent().getClassName());
        // The scan result goes back as a parcelable HmsScan, and the plugin answers with its text
        // as a bare string.
        shadowOf(page.activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("scanResult", new HmsScan("https://portal.example/qr")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://portal.example/qr", message(page.web.getLastEvaluatedJavascript()));
    }

    @Test
    public void yjFaceOpensTheLivenessScreenOnceCameraIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Camera and write-storage permissions are granted first, so the call is expected to start
        // the liveness screen straight away.
        page.exec("YJFace", "starToInteractive", "Y0", "[]");
        assertEquals(FOSActionAct.class.getName(),
                shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A photo whose upload the gateway answers without data still gets a failure answer. */
    @Test
    public void photoUploadAnsweredWithoutDataAnswersFailure() throws Exception {
        // Binds to loopback on port 0, so the system chooses a free port; backlog 0 means the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The body has code, success and message but no data field, and that case is expected
            // to produce the failure reply.
            byte[] reply = "{\"code\":\"200\",\"success\":true,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            // Builds the URL from the address actually bound, since the port is known only after
            // binding.
            AppConfig.gatewayUrl = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/gateway/";
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            page.exec("TakePhoto", "openCameraView", "T0", "[500]");
            Intent camera = shadowOf(page.activity).getNextStartedActivity();
            // A RESULT_OK with a null intent stands for the camera returning; the plugin then
            // tries the upload.
            shadowOf(page.activity).receiveResult(camera, Activity.RESULT_OK, null);
            // The upload runs off the test thread, so this waits until the last script mentions
            // callback id T0; String.valueOf keeps a null script from throwing.
            await(() -> String.valueOf(page.web.getLastEvaluatedJavascript()).contains("T0"));
            JSONObject reply = new JSONObject(message(page.web.getLastEvaluatedJavascript()));
            assertEquals("false", reply.getString("result"));
            assertEquals("图片上传异常", reply.getString("msg"));
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
            server.stop(0);
        }
    }
}
