/*
 * Runs the ChooseImage plugin on a PluginPage through each permission and picker path. The plugin
 * asks for permissions by starting TransparentActivity. trampoline takes that intent from the
 * page's started activities, checks the next step named in its extra and builds the activity.
 * answer then hands a finished screen's result back to the page as if that screen had returned.
 * The tests chain these steps, then read the page's last evaluated JavaScript as its answer. An
 * unchanged script shows that no answer was sent.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.choose_image.Album;
import com.eldero.android.jssdklib.PluginPage;
import com.eldero.android.product.tianjin.AliFace.camera.idcard.activity.CameraIdCardActivity;
import com.eldero.android.widget.TransparentActivity;

import f9.a_2;

import java.io.File;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;
import permission.PermissionRecorder;

/** ChooseImage (registered in config.xml) asks for its permissions through TransparentActivity. */
@RunWith(RobolectricTestRunner.class)
public class ChooseImagePluginTest {
    /**
     * The last request intent trampoline took, kept so that answer can return it as the request
     * being replied to.
     */
    private Intent asked;

    /** Starts the TransparentActivity the plugin asked for (request code 777). */
    private TransparentActivity trampoline(PluginPage page, String next) {
        // getNextStartedActivity removes the intent as it returns it, so requests must be taken
        // once each, in the order they were started.
        asked = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(next, asked.getStringExtra("next"));
        return Robolectric.buildActivity(TransparentActivity.class, asked).setup().get();
    }

    /** Hands a finished screen's result back to the plugin that started it. */
    private static void answer(PluginPage page, Intent request, Activity done) {
        assertTrue(done.isFinishing());
        // receiveResult matches the result to the request intent the page started. The intent
        // passed in must therefore be the very one taken from the page.
        shadowOf(page.activity).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // Idling lets the plugin's result handling, and anything it posts, run before the test
        // checks anything.
        ShadowLooper.idleMainLooper();
    }

    /** Album → permission granted → selector for up to 6 → each of the two ticked pictures is copied and shrunk for upload; offline it stops there. */
    @Test
    public void albumPickIsCopiedAndOfflineStopsTheUpload() throws Exception {
        // A temp file is replaced by an empty folder of the same name, so the copies the plugin
        // makes can be counted.
        File dir = File.createTempFile("pictures", "");
        dir.delete();
        dir.mkdirs();
        AppConfig.picturesPath = dir.getPath() + "/";
        PluginPage page = new PluginPage("https://portal.example/a.html");
        shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Three pictures are put into the album; the pick below ticks indices 0 and 1.
        Album.put(page.activity, Color.RED, Color.GREEN, Color.BLUE);
        page.exec("ChooseImage", "chooseImage", "ChooseImage0", "[500]");
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RecyclerView) sheet.findViewById(R.id.dialog_list_rv)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        TransparentActivity granted = trampoline(page, "chooseAlbum");
        answer(page, asked, granted);
        Intent selector = shadowOf(page.activity).getNextStartedActivity();
        // The selector must allow up to 6 pictures.
        assertEquals(6, selector.getIntExtra("max_select_count", 0));

        // Clearing the active network before the pick is answered makes the app see itself as
        // offline.
        shadowOf((ConnectivityManager) page.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The script before the pick is saved so the last assertion can show that no answer
        // reached the page.
        String before = page.web.getLastEvaluatedJavascript();
        answer(page, selector, Album.pick(selector, 0, 1));
        assertEquals("网络连接异常！", ShadowToast.getTextOfLatestToast());
        // Two files for the two ticked pictures: the copies exist even though the network check
        // stopped the upload.
        assertEquals(2, dir.listFiles().length);
        assertTrue(dir.listFiles()[0].getName().endsWith(".jpg"));
        assertEquals(before, page.web.getLastEvaluatedJavascript());
    }

    /** Online: the picked picture, copied into the app's own folder (set at start), goes to the portal; the address it answers serves it. */
    @Test
    public void albumPickIsUploadedAndItsAddressServesIt() throws Exception {
        PortalServer server = PortalServer.start(0);
        try {
            AppConfig.gatewayUrl = server.baseUrl() + "gateway/";
            // This test does not create the folder. It must already exist at
            // AppConfig.picturesPath.
            File dir = new File(AppConfig.picturesPath);
            assertTrue(dir.isDirectory());
            PluginPage page = new PluginPage("https://portal.example/a.html");
            shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Album.put(page.activity, Color.RED);
            page.exec("ChooseImage", "chooseImage", "ChooseImage5", "[500]");
            ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_rv)).getChildAt(1).performClick();
            ShadowLooper.idleMainLooper();
            TransparentActivity granted = trampoline(page, "chooseAlbum");
            answer(page, asked, granted);
            Intent selector = shadowOf(page.activity).getNextStartedActivity();
            answer(page, selector, Album.pick(selector, 0));
            long end = System.currentTimeMillis() + 10000;
            // String.valueOf turns a missing script into "null", so the loop keeps waiting, for up
            // to ten seconds, until a script mentions picPath.
            while (!String.valueOf(page.web.getLastEvaluatedJavascript()).contains("picPath") && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            JSONObject reply = new JSONObject(ProductPluginsTest.message(page.web.getLastEvaluatedJavascript()));
            assertEquals("true", reply.getString("result"));
            String url = reply.getJSONArray("picPath").getString(0);
            // The answered address must point under the server's files/ path and end in .jpg.
            // Fetching it with a plain URL connection checks that the server returns non-empty
            // content.
            assertTrue(url, url.startsWith(server.baseUrl() + "files/") && url.endsWith(".jpg"));
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                assertTrue(in.readAllBytes().length > 0);
            }
            // the copy made for the upload is cleared once the portal has it
            assertEquals(0, dir.listFiles().length);
        } finally {
            AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
            server.stop();
        }
    }

    @Test
    public void mediaSwitchOffRefusesWithoutAnswer() {
        // With payEnabled false, this plugin refuses with the toast asserted below. The finally
        // block sets it back to true for the other tests.
        AppConfig.payEnabled = false;
        try {
            PluginPage page = new PluginPage("https://portal.example/a.html");
            assertNull(page.exec("ChooseImage", "chooseImage", "ChooseImage0", "[500]"));
            assertEquals("媒体资源组件未被开启", ShadowToast.getTextOfLatestToast());
        } finally {
            AppConfig.payEnabled = true;
        }
    }

    /** takeIdCardImage → camera granted → the ID-card capture for the emblem side; confirming without a photo answers "失败". */
    @Test
    public void idCardImageGoesThroughTheCaptureScreen() throws Exception {
        PluginPage page = new PluginPage("https://portal.example/a.html");
        shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The type 1 in the argument must arrive as pageType 1 on the capture intent.
        page.exec("ChooseImage", "takeIdCardImage", "ChooseImage2", "[{\"type\":1}]");
        TransparentActivity granted = trampoline(page, "takeIdCardImage");
        answer(page, asked, granted);
        Intent capture = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(CameraIdCardActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals(1, capture.getIntExtra("pageType", 0));

        CameraIdCardActivity screen = Robolectric.buildActivity(CameraIdCardActivity.class, capture).setup().get();
        ShadowLooper.idleMainLooper();
        // The product R class is spelled out because this file imports the complat R.
        screen.findViewById(com.eldero.android.product.R.id.result_sure).performClick();
        // Confirming without a photo finishes the capture screen. answer then returns its result,
        // and the page's reply carries result false.
        answer(page, capture, screen);
        JSONObject reply = new JSONObject(ProductPluginsTest.message(page.web.getLastEvaluatedJavascript()));
        assertFalse(reply.getBoolean("result"));
        assertEquals("失败", reply.getString("message"));
    }

    /** Camera refused: the plugin gets no "next" and the page no answer; the next ask goes straight to the settings prompt. */
    @Test
    public void refusedCameraIsRememberedAndLeadsToSettings() {
        // Removes any recorded answer for CAMERA, so this test starts from a first ask.
        PermissionRecorder.removeRecorded(Collections.singletonList(Manifest.permission.CAMERA));
        PluginPage page = new PluginPage("https://portal.example/a.html");
        page.exec("ChooseImage", "takingPictures", "ChooseImage3", "[500]");
        TransparentActivity first = trampoline(page, "takingPicture");
        a_2 explain = (a_2) ShadowDialog.getLatestDialog();
        assertEquals("去开启", explain.c().getText().toString());
        explain.c().performClick();
        // The denial is delivered straight to the fragment tagged PermissionX, with code 43, in
        // place of a system permission callback.
        first.getFragmentManager().findFragmentByTag("PermissionX").onRequestPermissionsResult(43,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        a_2 forward = (a_2) ShadowDialog.getLatestDialog();
        assertEquals("去设置", forward.c().getText().toString());
        forward.a().performClick();
        String before = page.web.getLastEvaluatedJavascript();
        // The first request is passed back: the trampoline ended with RESULT_CANCELED, and the
        // page's last script must be unchanged.
        answer(page, asked, first);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(first).getResultCode());
        assertEquals(before, page.web.getLastEvaluatedJavascript());

        // With the refusal now recorded, the second ask shows its dialog at once, with no system
        // request in between.
        page.exec("ChooseImage", "takingPictures", "ChooseImage4", "[500]");
        TransparentActivity second = trampoline(page, "takingPicture");
        a_2 settings = (a_2) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        settings.c().performClick();
        // The trampoline itself starts the app-details settings screen and sets its own result
        // code to 919.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(second).getNextStartedActivity().getAction());
        assertEquals(919, shadowOf(second).getResultCode());
    }
}
