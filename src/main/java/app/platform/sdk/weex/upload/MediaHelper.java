/*
 * Saves remote or inline media to folders given by StorageUtils and uploads files to the file
 * service, answering through one Callback with a user-facing message. A base64 image is written
 * straight to disk, while an address goes through a DownloadRequest. Both save paths end in saved,
 * which asks the media scanner to index the file and reports its absolute path. Uploads share
 * newUpload, which adds the device and token form fields, and upload, which turns the server's
 * JSON reply into success or failure.
 */
package app.platform.sdk.weex.upload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;

import app.gateway.AppConfig;
import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.request.DownloadRequest;
import app.http.request.UploadRequest;
import app.platform.sdk.core.ui.common.NameGenerator;
import app.util.AppHolder;
import app.util.CipherUtils;
import app.util.StorageUtils;
import app.util.StringUtils;

/**
 * 图片、视频的保存与上传：保存到应用的图片/视频目录并通知媒体库；上传到文件服务（AppConfig.FILE_UPLOAD_URL）
 */
public class MediaHelper {

    public interface Callback {
        void onError(String message);

        void onSuccess(Object obj, String message);
    }

    /** data 为 base64 图片（可带 data:image/...;base64, 前缀）或图片地址 */
    public void savePicture(String data, Callback callback) {
        // Empty input reports an error without touching storage.
        if (StringUtils.isEmpty(data)) {
            callback.onError("没有图片");
            return;
        }
        String dir = StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_PICTURES);
        // Any value starting with http, https included, is downloaded as an address rather than
        // decoded.
        if (data.startsWith("http")) {
            download(data, dir, NameGenerator.generateName() + ".jpg", callback);
            return;
        }
        try {
            File file = new File(dir, NameGenerator.generateName() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Everything after the first comma is decoded, so a data:image/png;base64, prefix
                // is dropped. With no comma, indexOf gives -1 and substring(0) decodes the whole
                // string.
                out.write(Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT));
            }
            saved(file, callback);
        } catch (Exception e) {
            callback.onError("保存失败");
        }
    }

    /** data 为视频地址 */
    public void saveVideo(String data, Callback callback) {
        if (StringUtils.isEmpty(data)) {
            callback.onError("没有视频");
            return;
        }
        // Videos are accepted only as addresses, and the saved name ends in .mp4 whatever the
        // source format.
        download(data, StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_MOVIES), NameGenerator.generateName() + ".mp4", callback);
    }

    public void uploadImages(Context context, List<File> files, Callback callback) {
        if (files == null || files.isEmpty()) {
            callback.onError("没有图片");
            return;
        }
        UploadRequest request = newUpload();
        for (File file : files) {
            // Every file goes under the same form field name, so the request carries them as
            // repeated parts.
            request.addFile("file", file);
        }
        upload(request, callback);
    }

    public void uploadVideo(Context context, File file, Callback callback) {
        // A null or missing file is rejected before any request is built.
        if (file == null || !file.exists()) {
            callback.onError("没有视频");
            return;
        }
        upload(newUpload().addFile("file", file), callback);
    }

    private UploadRequest newUpload() {
        // One timestamp feeds both uniquecode and the digest, so the two fields match within a
        // request.
        long timeStamp = System.currentTimeMillis();
        UploadRequest request = ApiConfig.newUploadRequest(AppConfig.API_BASE_URL + AppConfig.FILE_UPLOAD_URL);
        request.addFormField("udid", AppConfig.DEVICE_IMEI);
        request.addFormField("uniquecode", String.valueOf(timeStamp));
        // The token is CipherUtils.digest over the timestamp, a fixed salt text and the device id,
        // joined in that order.
        request.addFormField("tokenuuid", CipherUtils.digest(timeStamp + "YOUR_TOKEN_SALT" + AppConfig.DEVICE_IMEI));
        return request;
    }

    // 服务端回 {"code":"200","data":...} 为成功
    private void upload(UploadRequest request, Callback callback) {
        request.upload(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only a code whose string form is 200 counts as success; a numeric 200 also
                // matches because optString converts it. Unparsable JSON is printed and falls
                // through to the failure message.
                try {
                    JSONObject json = new JSONObject(result);
                    if ("200".equals(json.optString("code"))) {
                        callback.onSuccess(json.opt("data"), "上传成功");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onError("上传失败");
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                callback.onError("上传失败");
            }
        });
    }

    private void download(String url, String dir, String name, Callback callback) {
        DownloadRequest request = ApiConfig.newDownloadRequest(url);
        request.setDownloadDir(dir);
        request.setFileName(name);
        request.download(new ResultCallback<File>() {
            @Override
            public void onSuccess(File file) {
                saved(file, callback);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                callback.onError("保存失败");
            }
        });
    }

    private void saved(File file, Callback callback) {
        // Asks the media scanner to index the file so gallery apps can list it, then passes the
        // absolute path as the success object.
        AppHolder.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        callback.onSuccess(file.getAbsolutePath(), "保存成功");
    }
}
