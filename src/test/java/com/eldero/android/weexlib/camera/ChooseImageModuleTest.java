/*
 * Checks the DHPhotos Weex module. Choosing from the album starts MultiImageSelectorActivity. Its
 * result is passed back through WXSDKInstance.onActivityResult with selectImagesRequestCode and
 * becomes base64 pictures in the Results callback. With isEdit, the one picked picture goes
 * through IMGEditActivity first, and its result comes back with editImageRequestCode. For
 * takePhotos, a refused camera permission ends in a toast and the page gets no answer.
 */
package com.eldero.android.weexlib.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.choose_image.Album;
import com.eldero.android.complat.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.complat.widget.edit_image.IMGEditActivity;
import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import java.io.File;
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

    /** The album picker opens for up to 6 images; the two ticked pictures come back as base64 (resType "0"). */
    @Test
    public void pickedPhotosComeBackAsBase64() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Storage permission is granted up front so the album path does not stop at a permission
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Album.put(activity, Color.RED, Color.GREEN, Color.BLUE);
        WXSDKInstance page = new WXSDKInstance(activity);
        Results results = new Results();
        // resType "0" asks for base64. The empty options object leaves the limit at 6, as the
        // assertion below shows.
        page.callModuleMethod("DHPhotos", "choosePhotosFromLibrary", "0", results, "{}");
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(6, request.getIntExtra("max_select_count", 0));

        // Of the three pictures put in the album, positions 0 and 2 are ticked, so two pictures
        // come back.
        MultiImageSelectorActivity picker = Album.pick(request, 0, 2);
        // The picker's own result code and intent are forwarded to the page under the album
        // request code.
        page.onActivityResult(AppConfig.selectImagesRequestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("base64", results.last().get("message"));
        List<?> pics = (List<?>) ((Map<?, ?>) results.last().get("data")).get("picPath");
        assertEquals(2, pics.size());
        assertTrue(String.valueOf(pics.get(1)).length() > 0);
    }

    /** With isEdit one picture is picked, shown in the editor, saved by 完成 and handed to the page. */
    @Test
    public void pickedPhotoIsEditedThenHandedOver() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> album = Album.put(activity, Color.RED, Color.GREEN);
        WXSDKInstance page = new WXSDKInstance(activity);
        Results results = new Results();
        page.callModuleMethod("DHPhotos", "choosePhotosFromLibrary", "0", results, "{\"isEdit\":true}");
        Intent request = shadowOf(activity).getNextStartedActivity();
        // With isEdit the limit drops to 1, since a single picture goes to the editor.
        assertEquals(1, request.getIntExtra("max_select_count", 0));
        // Position 1 is album.get(1), the file checked below.
        MultiImageSelectorActivity picker = Album.pick(request, 1);
        page.onActivityResult(AppConfig.selectImagesRequestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMGEditActivity.class.getName(), edit.getComponent().getClassName());
        File picked = new File(album.get(1));
        // Setting the modified time to 0 lets the later check show that 完成 rewrote the file.
        picked.setLastModified(0);
        IMGEditActivity editor = Robolectric.buildActivity(IMGEditActivity.class, edit).setup().get();
        editor.findViewById(R.id.img_done).performClick();
        assertTrue(editor.isFinishing());
        assertTrue(picked.lastModified() > 0);
        // Only this second result answers the page: one map in total, holding one base64 picture.
        page.onActivityResult(AppConfig.editImageRequestCode, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(1, results.maps.size());
        assertEquals("base64", results.last().get("message"));
        assertEquals(1, ((List<?>) ((Map<?, ?>) results.last().get("data")).get("picPath")).size());
    }

    @Test
    public void refusedCameraPermissionOnlyToasts() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Results results = new Results();
        new WXSDKInstance(activity).callModuleMethod("DHPhotos", "takePhotos", "1", results, "{}");
        // RxPermissions asks through a headless fragment with this tag, and calling its result
        // method plays back the user's answer.
        Fragment asker = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        // 42 is the request code RxPermissions uses. Camera is denied and storage granted, so the
        // request as a whole is refused.
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已拒绝权限，无法使用拍照组件", ShadowToast.getTextOfLatestToast());
        // A refused permission gives the page no answer at all.
        assertTrue(results.maps.isEmpty());
    }
}
