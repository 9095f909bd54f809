/*
 * Follows the Video plugin's chooseVideo from its choice dialog to the gallery chooser, then
 * checks the size limit. A picked clip of 16 MB is refused with a toast once the main looper has
 * handled the activity result.
 */
package com.eldero.android.jssdklib.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.complat.R;
import com.eldero.android.jssdklib.PluginPage;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPluginTest {

    /** "选取视频" opens the gallery chooser; a clip of 16 MB or more is refused before any upload. */
    @Test
    public void galleryClipOverFifteenMegabytesIsRefused() throws Exception {
        PluginPage page = new PluginPage("https://portal.example/a.html");
        page.exec("Video", "chooseVideo", "Video0", "[]");
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_rv)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        File clip = File.createTempFile("clip", ".mp4");
        try (RandomAccessFile file = new RandomAccessFile(clip, "rw")) {
            // setLength gives the file 16 × 1024 × 1024 = 16,777,216 bytes without writing
            // content. The toast asserted below reports this size as too large.
            file.setLength(16L * 1024 * 1024);
        }
        shadowOf(page.activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        ShadowLooper.idleMainLooper();
        assertEquals("文件大小大于15M,不能进行上传", ShadowToast.getTextOfLatestToast());
    }
}
