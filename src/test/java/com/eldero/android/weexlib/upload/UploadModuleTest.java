/*
 * Tests the DHUpload module's chooseFile flow. The module first asks for storage permission
 * through an RxPermissions fragment, then starts a GET_CONTENT chooser. The test feeds the
 * chooser's reply back through the page's onActivityResult with request code 1. pickNotes reuses
 * that path with a granted permission and a temporary .txt file. The last test uploads a small PDF
 * to a local PortalServer and downloads it back from the returned address.
 */
package com.eldero.android.weexlib.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class UploadModuleTest {

    /** A refused storage permission stops the file chooser; once granted, the chooser opens and a cancel is answered. */
    @Test
    public void chooseFileNeedsStoragePermission() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance page = new WXSDKInstance(activity);
        Results results = new Results();
        // With the permission not granted, the call goes to the RxPermissions fragment instead of
        // opening the chooser.
        page.callModuleMethod("DHUpload", "chooseFile", results);
        Fragment asker = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        // A denial for write storage is delivered by hand, as though the user refused.
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已拒绝权限，无法使用上传组件", ShadowToast.getTextOfLatestToast());
        // the only screen started is the system's permission request
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Nothing else was started, so the chooser never opened after the refusal.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Granting on the application's shadow lets the second chooseFile skip the prompt and go
        // straight to the chooser.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.callModuleMethod("DHUpload", "chooseFile", results);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
        // A cancelled chooser result with no data is answered at once with the cancel message.
        page.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals("用户已取消", results.last().get("message"));
    }

    /** With storage granted, a page chooses a .txt file; the answers go to results. */
    private static WXSDKInstance pickNotes(Results results) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WXSDKInstance page = new WXSDKInstance(activity);
        page.callModuleMethod("DHUpload", "chooseFile", results);
        // A file: URI to a fresh, empty .txt file is fed back as the chooser's reply.
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(File.createTempFile("notes", ".txt"))));
        return page;
    }

    /** A chosen file of a type the portal does not take is refused, and the page is told so. */
    @Test
    public void unsupportedFileIsAnswered() throws Exception {
        Results results = new Results();
        pickNotes(results);
        // Exactly one answer arrives, the refusal of the file type.
        assertEquals(1, results.maps.size());
        assertEquals("不支持该类型文件上传", results.last().get("message"));
    }

    /** A chooser reply without a file after an earlier pick is answered as missing, not with the earlier file. */
    @Test
    public void replyWithoutAFileDoesNotReuseTheEarlierPick() throws Exception {
        Results results = new Results();
        WXSDKInstance page = pickNotes(results);
        // A second chooseFile on the same page starts a new pick, whose reply carries no data URI.
        page.callModuleMethod("DHUpload", "chooseFile", results);
        page.onActivityResult(1, Activity.RESULT_OK, new Intent());
        // If the earlier file had been reused, the answer would be the type refusal instead of
        // this missing-file message.
        assertEquals("文件不存在", results.last().get("message"));
    }

    /** A chosen file goes to the portal's interfaces/upload.do; the address it answers serves the same bytes. */
    @Test
    public void chosenFileIsUploadedAndServedBack() throws Exception {
        PortalServer server = PortalServer.start(0);
        // The property must be set before the upload so the module targets the local portal. The
        // finally block clears it and stops the server even when an assertion fails.
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            WXSDKInstance page = new WXSDKInstance(activity);
            Results results = new Results();
            page.callModuleMethod("DHUpload", "chooseFile", results);
            File pdf = File.createTempFile("form", ".pdf");
            // The bytes start with a PDF header and include non-ASCII text, so the byte comparison
            // at the end also covers the encoding.
            Files.write(pdf.toPath(), "%PDF-1.4 申请表".getBytes(StandardCharsets.UTF_8));
            page.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
            long end = System.currentTimeMillis() + 10000;
            // The upload answers asynchronously. The main looper is idled every 10 ms for up to 10
            // seconds until the first answer lands.
            while (results.maps.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("文件保存到云端成功", results.last().get("message"));
            // Here data is an org.json JSONObject rather than a Map, and its fileurl field holds
            // the served address.
            String url = ((JSONObject) results.last().get("data")).getString("fileurl");
            // The URL is passed as the assertion message, so a failure shows the address actually
            // returned.
            assertTrue(url, url.startsWith(server.baseUrl() + "files/"));
            try (InputStream in = new URL(url).openStream()) {
                // The downloaded bytes must match the local file exactly.
                assertArrayEquals(Files.readAllBytes(pdf.toPath()), in.readAllBytes());
            }
        } finally {
            System.clearProperty(ServerAddress.PROPERTY);
            server.stop();
        }
    }
}
