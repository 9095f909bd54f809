/*
 * Calls DHShare's share with a title, link and text but no image. It then checks that the module
 * wrote a default picture to share/default.png in the pictures cache. It also checks that no
 * answer has reached the page, since no share target has completed.
 */
package com.eldero.android.weexlib.share;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class ShareModuleTest {

    /** The share panel opens with the default logo saved; the page hears back only once a platform completes. */
    @Test
    public void shareSavesTheDefaultImageAndWaitsForAPlatform() throws Exception {
        Results results = new Results();
        new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get()).callModuleMethod("DHShare", "share",
                "{\"title\":\"办事指南\",\"url\":\"https://portal.example/guide.html\",\"content\":\"指南\"}", results);
        // A length above zero shows the file exists and holds data, since a missing file reports
        // length 0.
        assertTrue(new File(StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_PICTURES) + "/share/default.png").length() > 0);
        assertTrue(results.maps.isEmpty());
    }
}
