/*
 * Checks that the Share plugin's onMenuShare, given a title, a share URL and content but no image,
 * leaves a non-empty default.png in the share folder of the external pictures cache.
 */
package com.eldero.android.jssdklib.share;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import app.util.StorageUtils;

import com.eldero.android.jssdklib.PluginPage;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharePluginTest {

    @Test
    public void shareWithoutImageWritesTheDefaultShareImage() {
        PluginPage page = new PluginPage("https://portal.example/a.html");
        page.exec("Share", "onMenuShare", "Share0",
                "[{\"titleStr\":\"办事指南\",\"shareUrlStr\":\"https://portal.example/guide.html\",\"contentStr\":\"指南\"}]");
        // File.length() is 0 for a file that does not exist, so this also fails when nothing was
        // written.
        assertTrue(new File(StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_PICTURES) + "/share/default.png").length() > 0);
    }
}
