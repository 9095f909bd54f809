package com.eldero.android.weexlib.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;

import com.eldero.android.complat.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.gateway.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ChooseImageModuleTest {

    /** The album picker opens for up to 6 images; with resType "0" the picked image comes back as base64. */
    @Test
    public void pickedPhotoComesBackAsBase64() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WXSDKInstance page = new WXSDKInstance(activity);
        Results results = new Results();
        page.callModuleMethod("DHPhotos", "choosePhotosFromLibrary", "0", results, "{}");
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(6, picker.getIntExtra("max_select_count", 0));

        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        page.onActivityResult(AppConfig.typeOne, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        assertEquals("base64", results.last().get("message"));
        List<?> pics = (List<?>) ((Map<?, ?>) results.last().get("data")).get("picPath");
        assertTrue(String.valueOf(pics.get(0)).length() > 0);
    }

    @Test
    public void refusedCameraPermissionOnlyToasts() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Results results = new Results();
        new WXSDKInstance(activity).callModuleMethod("DHPhotos", "takePhotos", "1", results, "{}");
        Fragment asker = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已拒绝权限，无法使用拍照组件", ShadowToast.getTextOfLatestToast());
        assertTrue(results.maps.isEmpty());
    }
}
