package com.eldero.android.jssdklib.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.jssdklib.PluginPage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.gateway.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ChooseImagePluginTest {

    /** Album → selector for up to 6 → each picked image is copied and shrunk for upload; offline it stops there. */
    @Test
    public void albumPickIsCopiedAndOfflineStopsTheUpload() throws Exception {
        File dir = File.createTempFile("pictures", "");
        dir.delete();
        dir.mkdirs();
        AppConfig.picturesPath = dir.getPath() + "/";
        PluginPage page = new PluginPage("https://portal.example/a.html");
        shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.exec("ChooseImage", "chooseImage", "ChooseImage0", "[500]");
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RecyclerView) sheet.findViewById(R.id.dialog_list_rv)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Intent selector = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        assertEquals(6, selector.getIntExtra("max_select_count", 0));

        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf((ConnectivityManager) page.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String before = page.web.getLastEvaluatedJavascript();
        shadowOf(page.activity).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ShadowLooper.idleMainLooper();
        assertEquals("网络连接异常！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, dir.listFiles().length);
        assertTrue(dir.listFiles()[0].getName().endsWith(".png"));
        assertEquals(before, page.web.getLastEvaluatedJavascript());
    }

    @Test
    public void mediaSwitchOffRefusesWithoutAnswer() {
        AppConfig.mediaEnabled = false;
        try {
            PluginPage page = new PluginPage("https://portal.example/a.html");
            assertNull(page.exec("ChooseImage", "chooseImage", "ChooseImage0", "[500]"));
            assertEquals("媒体资源组件未被开启", ShadowToast.getTextOfLatestToast());
        } finally {
            AppConfig.mediaEnabled = true;
        }
    }
}
