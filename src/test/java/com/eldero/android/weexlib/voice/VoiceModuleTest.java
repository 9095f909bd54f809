/*
 * Calls the DHVoice Weex module through a WXSDKInstance on a Robolectric activity and checks what
 * reaches the user and the callback. A denied microphone permission gives a toast and no result.
 * Once the permission is granted, the module reports a recording message. An empty URL for
 * startPlay gives a failed result.
 */
package com.eldero.android.weexlib.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoiceModuleTest {

    @Test
    public void recordingNeedsTheMicrophonePermission() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance page = new WXSDKInstance(activity);
        Results results = new Results();
        page.callModuleMethod("DHVoice", "startRecord", results);
        // The permission request goes through the fragment tagged RxPermissions, so the test
        // answers it directly with a denial of RECORD_AUDIO instead of a system dialog.
        Fragment asker = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        // Runs what the denial posted to the main looper, such as the toast, before the checks
        // read it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已拒绝权限，无法使用录音组件", ShadowToast.getTextOfLatestToast());
        assertTrue(results.maps.isEmpty());

        // With the permission granted to the application, the same call goes ahead, and its
        // message is the last one the shared Results holds.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.callModuleMethod("DHVoice", "startRecord", results);
        assertEquals("正在录音...", results.last().get("message"));
    }

    @Test
    public void playingWithoutUrlIsAnError() throws Exception {
        Results results = new Results();
        new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get()).callModuleMethod("DHVoice", "startPlay", "", results);
        assertEquals("没有音频", results.last().get("message"));
        assertEquals(Boolean.FALSE, results.last().get("result"));
    }
}
