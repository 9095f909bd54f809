/*
 * Downloads an update APK on the IntentService worker thread, shows progress in a notification and
 * a local broadcast, and opens the installer only if the file matches this app. startDownload
 * queues an intent; onHandleIntent passes its URL and a ProgressListener to download. The
 * listener's onTotalLength creates notificationUtils and sets fileUri, and onProgress and
 * onFailure both use them, so it has to be called first. On success the notification is cancelled,
 * a final broadcast goes out, and the APK's package name and signatures are compared with the
 * installed app before the installer starts.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.NotificationUtils;

import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.request.ProgressListener;
import app.http.request.DownloadRequest;
import app.util.StorageUtils;

import java.io.File;
import java.util.Arrays;

public class DownloadIntentService extends IntentService {
    /**
     * Action of the local broadcasts sent by sendProgressBroadcast; public so that receivers can
     * register for it.
     */
    public static final String ACTION_INSTANCE_DOWNLOAD = "INSTANCE_DOWNLOAD";
    /**
     * onHandleIntent ignores intents with any other action.
     */
    private static final String ACTION_DOWNLOAD = "intentservice.action.download";
    private static final String DOWNLOAD_URL = "downloadUrl";
    private      String         apkName      = "productAndroid.apk";
    private NotificationUtils notificationUtils;
    /**
     * Uri of the APK as a string, set in onTotalLength and reused by onProgress so that tapping
     * the notification opens the same file.
     */
    private String            fileUri;

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    /**
     * IntentService handles queued intents one at a time, so a second call waits until the first
     * download has been handled.
     */
    public static void startDownload(Context context, String downloadUrl) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(DOWNLOAD_URL, downloadUrl);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD.equals(action)) {
                final String downloadUrl = intent.getStringExtra(DOWNLOAD_URL);
                download(downloadUrl, new ProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
                        notificationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        notificationIntent.setDataAndType(Uri.parse(fileUri), "application/vnd.android.package-archive");
                        PendingIntent contentIntent = PendingIntent.getActivity(DownloadIntentService.this, 0, notificationIntent, 0);
                        notificationUtils.showNotification("更新提示", "客户端版本更新", progress, contentIntent);
                        sendProgressBroadcast(progress, false);
                    }

                    @Override
                    public void onTotalLength(long length) {
                        notificationUtils = new NotificationUtils(DownloadIntentService.this);
                        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
                        notificationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Directory and file name must match those set in download, so the
                        // notification points at the file actually being written.
                        File apkFile = new File(StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_DOWNLOADS),
                                getString(R.string.app_name) + ".apk");
                        Uri apkUri = Uri.fromFile(apkFile);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                apkUri = FileProvider.getUriForFile(DownloadIntentService.this, getPackageName() + ".fileprovider", apkFile);
                            } catch (RuntimeException e) {
                                // 未声明 fileprovider 时用 file Uri
                            }
                        }
                        // Stored as a string and parsed again in onProgress for each notification
                        // update.
                        fileUri = apkUri.toString();
                        notificationIntent.setDataAndType(Uri.parse(fileUri), "application/vnd.android.package-archive");
                        PendingIntent contentIntent = PendingIntent.getActivity(DownloadIntentService.this, 0, notificationIntent, 0);
                        notificationUtils.showNotification("更新提示", "客户端版本更新", 0, contentIntent);
                        sendProgressBroadcast(0, false);
                    }

                    @Override
                    public void onFailure(String string) {
                        // A failure clears the notification and sends a broadcast with progress 0
                        // and the stop flag set.
                        notificationUtils.cancel();
                        sendProgressBroadcast(0, true);
                    }
                });
            }
        }
    }


    public final void download(String url, ProgressListener progressListener) {
        // The download directory and file name set below decide the File handed to onSuccess.
        DownloadRequest request = ApiConfig.newDownloadRequestWithListener(url, progressListener);
        request.setDownloadDir(StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_DOWNLOADS));
        request.setFileName(getString(R.string.app_name) + ".apk");
        request.download(new ResultCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // The completion broadcast goes out before the signature check, so receivers see
                // the download as finished even when no installer is started.
                notificationUtils.cancel();
                sendProgressBroadcast(100, true);
                if (!isSignedLikeThisApp(result)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is required because startActivity is called from a Service context
                // rather than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri data;
                // 判断版本大于等于7.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String authority = getPackageName() + ".fileprovider";
                    // 给目标应用一个临时授权
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    data = FileProvider.getUriForFile(DownloadIntentService.this, authority, result);
                } else {
                    data = Uri.fromFile(result);
                }
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                startActivity(intent);
            }

            // Failures reported here change neither the notification nor the broadcasts.
            @Override
            public void onFailure(int ret, String msg) {
            }
        });
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, and has a
     * non-empty signature array equal element by element, in order, to the installed app's; a null
     * file, an unparsable archive or missing signatures give false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        if (apk == null) {
            return false;
        }
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // getPackageArchiveInfo returns null for a file that cannot be parsed as a package,
            // which lands in this false branch.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The progress extra is display text, for example progress 42 gives "更新中42%"; the boolean
     * under the key "finsh" is true once the download has succeeded or failed.
     */
    public final void sendProgressBroadcast(int progress, boolean stop) {
        Intent intent = new Intent(ACTION_INSTANCE_DOWNLOAD);
        intent.putExtra("progress", "更新中" + progress + "%");
        intent.putExtra("finsh", stop);
        // 通过LocalBroadcastManager发送广播
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // LocalBroadcastManager delivers only within this app's process.
        localBroadcastManager.sendBroadcast(intent);
    }

}
