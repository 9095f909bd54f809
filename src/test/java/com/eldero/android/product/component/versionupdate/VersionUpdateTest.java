/*
 * Checks the version-update dialog and the package download against a local portal server. The
 * server's data file is a temporary copy of stubs/server/data.json with its hasnew value swapped.
 * checkWith sets the portal.data property, starts the server, points the gateway at it, runs
 * VersionUpdate.checkUpdate on a themed FragmentActivity and polls until a dialog appears. The
 * tests then inspect the buttons and whether the dialog can be cancelled, or click download, run
 * the started service by hand and collect its local progress broadcasts. tearDown stops any
 * server, clears portal.data and restores the default gateway.
 */
package com.eldero.android.product.component.versionupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import app.util.StorageUtils;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
    /**
     * Stays null in the test that never calls checkWith, which is why tearDown checks for null
     * before stopping it.
     */
    private PortalServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("portal.data");
        AppConfig.configure(null, null, ServerAddress.gatewayUrl(), null, false, null, null, null, null, null, null, null);
    }

    // 用 hasnew 为给定值的数据文件起替身，检查更新后返回弹出的对话框
    private Dialog checkWith(String hasnew) throws Exception {
        // The replace matches only the exact text "hasnew": "1" with that spacing. Passing "1"
        // leaves the copy identical to the stub file.
        String json = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8)
                .replace("\"hasnew\": \"1\"", "\"hasnew\": \"" + hasnew + "\"");
        // A temporary copy, deleted on exit, so the shared stub file itself is never modified.
        File data = File.createTempFile("portal", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Set before the server starts and cleared in tearDown, so each test's data file applies
        // only to that test.
        System.setProperty("portal.data", data.getPath());
        server = PortalServer.start(0);
        AppConfig.configure(null, null, server.baseUrl() + "gateway/", null, false, null, null, null, null, null, null, null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        new VersionUpdate(activity).checkUpdate();
        // Polls for up to ten seconds, sleeping 10 ms and idling the main looper each round so the
        // check's callback can post the dialog. If the time runs out, assertNotNull fails the test
        // instead of letting it hang.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("V6.2.0版本更新啦～", ((TextView) dialog.findViewById(R.id.dialog_tilte_tv)).getText().toString());
        return dialog;
    }

    /** hasnew 1：可选更新，有“以后再说”，可取消 */
    @Test
    public void optionalUpdateCanBePutOff() throws Exception {
        Dialog dialog = checkWith("1");
        // ConfirmDialog 把取消键放左边（dialog_positive_btn），确认键放右边
        TextView later = dialog.findViewById(R.id.dialog_positive_btn);
        assertEquals(View.VISIBLE, later.getVisibility());
        assertEquals("以后再说", later.getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
    }

    /** hasnew 2：强制更新，只有“立即更新”，不可取消 */
    @Test
    public void forcedUpdateOffersOnlyDownload() throws Exception {
        Dialog dialog = checkWith("2");
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_positive_btn).getVisibility());
        assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.dialog_negative_btn)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    /** 立即更新：下载服务从替身取回安装包，进度到 100% 并结束 */
    @Test
    public void updateDownloadCompletes() throws Exception {
        Dialog dialog = checkWith("1");
        // Under Robolectric, clicking download only records the service start. The test takes that
        // recorded intent and calls onHandleIntent on the service itself.
        dialog.findViewById(R.id.dialog_negative_btn).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        List<Intent> progress = new ArrayList<>();
        // The receiver is registered before the service runs so that no progress broadcast is
        // missed. Every intent is kept, and only the last one is checked.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.add(intent);
            }
        }, new IntentFilter(DownloadIntentService.ACTION_INSTANCE_DOWNLOAD));
        Robolectric.buildIntentService(DownloadIntentService.class, started).create().get().onHandleIntent(started);
        long end = System.currentTimeMillis() + 10000;
        // Loops while the list is empty or the newest broadcast lacks finsh set to true, for at
        // most ten seconds. After a timeout with an empty list, progress.get below fails.
        while ((progress.isEmpty() || !progress.get(progress.size() - 1).getBooleanExtra("finsh", false)) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("更新中100%", progress.get(progress.size() - 1).getStringExtra("progress"));
        // The package is saved in the external cache downloads folder, named after the app name
        // plus .apk. Its bytes must equal the text the server sent for 6.2.0.
        File apk = new File(StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_DOWNLOADS),
                RuntimeEnvironment.getApplication().getString(R.string.app_name) + ".apk");
        assertEquals("安装包（替身文件）：6.2.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    /** The update progress dialog opens on a screen, and the user cannot cancel it. */
    @Test
    public void updateProgressDialogOpensAndCannotBeCancelled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeexUpdateDialog dialog = new WeexUpdateDialog(activity);
        dialog.show();
        assertNotNull(dialog.findViewById(R.id.tv_progress));
        // onBackPressed is called directly on the dialog. The dialog still showing afterwards is
        // what shows that back is ignored.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
