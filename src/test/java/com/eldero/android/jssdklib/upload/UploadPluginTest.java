/*
 * Drives the Upload plugin's onSubmit through a file chooser round trip. The plugin starts an
 * ACTION_GET_CONTENT activity, the test feeds back a result through the activity's shadow, and
 * idling the main looper lets the plugin handle it. A picked file of an unaccepted type ends in a
 * toast, while a cancelled pick is answered to the page with a cancel result.
 */
package com.eldero.android.jssdklib.upload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eldero.android.jssdklib.PluginPage;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadPluginTest {

    /** The file chooser's pick is checked against the allowed types; a cancel is answered to the page. */
    @Test
    public void chosenFileOfOtherTypeIsRefusedAndCancelAnswered() throws Exception {
        PluginPage page = new PluginPage("https://portal.example/a.html");
        // The permission is granted on the application before onSubmit is called, and the chooser
        // is then expected as the next started activity.
        shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.exec("Upload", "onSubmit", "Upload0", "[]");
        Intent chooser = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());

        // A temp .txt file is the picked file here; the toast asserted below is the plugin's
        // answer to it.
        File notes = File.createTempFile("notes", ".txt");
        shadowOf(page.activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        ShadowLooper.idleMainLooper();
        assertEquals("不支持该类型文件上传", ShadowToast.getTextOfLatestToast());

        page.exec("Upload", "onSubmit", "Upload1", "[]");
        // The second onSubmit starts a new chooser that is cancelled with no data intent, so the
        // answer is sent under callback id Upload1.
        shadowOf(page.activity).receiveResult(shadowOf(page.activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals("cordova.callbackFromNative(\"Upload1\",true,1,[{\"result\":\"cancel\",\"message\":\"用户已取消\"}],false);",
                page.web.getLastEvaluatedJavascript());
    }
}
