/*
 * Saves images to the public Pictures folder and announces them to the gallery. "ScreenImgToSave"
 * captures the activity's decor view and writes it as a JPEG. "SavePic" takes a type ("BASE64" or
 * "URL") and a content string, then either decodes the image or downloads it to the same folder
 * under a timestamp name. After a write, the file is passed to the media scanner, a confirmation
 * dialog is shown, and the caller gets a reply. Screenshot saves reply with plain strings; SavePic
 * replies with a {code,msg} JSON object. The sourceType argument of saveBitmap selects between the
 * two formats.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.eldero.android.product.utils.BitMapUtils;

import app.http.ApiConfig;
import app.http.request.DownloadRequest;
import app.http.callback.ResultCallback;
import app.ui.dialog.MessageDialog;
import app.util.AppHolder;
import app.util.StorageUtils;
import app.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * [功能描述:保存图片到本地 ]
 */
public class ScreenToSavePlugin extends CordovaPlugin {

    /**
     * saveDir and fileName are set per request and read later by saveBitmap and
     * notifyMediaScanner. A finished download restores the values of its own request before it
     * scans and replies.
     */
    private CallbackContext mCallbackContext;
    /**
     * Always ends with "/", because saveBitmap and notifyMediaScanner build the path by plain
     * concatenation with fileName.
     */
    private String saveDir = "";
    private String fileName;
    private Activity activity;
    private String shareImgPath;
    
    /**
     * Returns true for both actions even when no reply is sent, and false for any other action.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        //保存当前页面截图
        if ("ScreenImgToSave".equals(action)) {
            this.mCallbackContext = callbackContext;
            activity = cordova.getActivity();
            saveScreenshot();
            return true;
        }

        //保存URL或BASE64图片
        if ("SavePic".equals(action)) {
            this.mCallbackContext = callbackContext;
            activity = cordova.getActivity();
            // Any argument count other than 2 returns true without ever calling the callback.
            if (args.length() == 2) {
                // optString yields "" for a missing entry. The type match is case-sensitive, so
                // anything but "BASE64" or "URL" gets "type类型有误".
                String type = args.optString(0); //base64 URL
                String content = args.optString(1); //内容

                String path = StorageUtils.getExternalStoragePath();
                // If no storage path is found, saveDir keeps its previous value, which is ""
                // before any save.
                if (path != null && !"".equals(path)) {
                    saveDir = path + "/Pictures/";
                }
                // The name is the current epoch milliseconds plus ".jpg", so two saves in the same
                // millisecond write to the same file.
                fileName = System.currentTimeMillis() + ".jpg";

                if (type.equals("BASE64")) {
                    Bitmap bitmap = BitMapUtils.decodeBase64ToBitmap(content);
                    if (bitmap != null) {
                        // sourceType 2 makes saveBitmap answer with the JSON format.
                        saveBitmap(bitmap, 2);
                    } else {
                        sendResult("300", "保存图片失败");
                    }
                } else if (type.equals("URL")) {
                    // The prefix test accepts both http and https addresses.
                    if (StringUtils.isEmpty(content) || !content.startsWith("http")) {
                        sendResult("300", "保存图片失败");
                        return true;
                    }
                    DownloadRequest mRequest = ApiConfig.newDownloadRequest(content);
                    mRequest.setDownloadDir(saveDir);
                    mRequest.setFileName(fileName);
                    // The directory and name are copied here, because a later request may
                    // overwrite the fields before the download completes.
                    final String dir = saveDir;
                    final String name = fileName;
                    mRequest.download(new ResultCallback<File>() {
                        @Override
                        public void onFailure(int errorNo, String message) {
                            // Points the shared callback back at this request's caller before
                            // replying.
                            mCallbackContext = callbackContext;
                            sendResult("300", "保存图片失败");
                        }
                        @Override
                        public void onSuccess(File result) {
                            mCallbackContext = callbackContext;
                            saveDir = dir;
                            fileName = name;
                            // notifyMediaScanner returns true even when its broadcast throws, so
                            // this branch replies with success.
                            if (notifyMediaScanner()) {
                                showMessageDialog("保存成功！", "图片已保存成功，可以打开相册查看！");
                                sendResult("200", "保存图片成功");
                            } else {
                                sendResult("300", "保存图片失败");
                            }
                        }
                    });
                } else {
                    sendResult("300", "type类型有误");
                }

            }
            return true;
        }
        return false;
    }
    
    /**
     * 截屏
     * @return Bitmap
     */
    public final Bitmap captureScreen() {
        // The drawing cache is enabled and built before it is read, and disabled again once the
        // bitmap has been created from it.
        View cv = activity.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache(true);
        Bitmap bmp = Bitmap.createBitmap(cv.getDrawingCache());
        cv.setDrawingCacheEnabled(false);
        return bmp;
    }
    
    /**
     * 发送广播，通知图库更新
     */
    public boolean notifyMediaScanner() {
        // 通过广播通知媒体库更新
        try {
            // On KitKat and later, only the saved file is scanned; on older versions, the whole
            // external storage is announced as remounted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(saveDir + fileName));
                scanIntent.setData(uri);
                AppHolder.getApplication().sendBroadcast(scanIntent);
            } else {
                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                AppHolder.getApplication().sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 截屏图片保存本地
     */
    public final void saveScreenshot() {
        Bitmap mBitmap = captureScreen();

        if (mBitmap != null) {

            // Overwrites the shared directory and name that saveBitmap reads.
            saveDir = StorageUtils.getExternalStoragePath() + "/Pictures/";

            fileName = System.currentTimeMillis() + ".jpg";
            saveBitmap(mBitmap, 1);

        } else {
            showMessageDialog("保存失败！", "图片保存失败，请重试！");
            // The screenshot failure reply is a plain string, not the {code,msg} object.
            mCallbackContext.success("保存图片失败");
        }
    }

    /**
     * 发送保存结果
     *
     * @param code       code=200 保存成功 ;300 保存失败
     * @param msg        msg="保存图片成功" 或者失败原因
     */
    public final void sendResult(String code, String msg) {
        // Builds {"code","msg"}, for example {"code":"300","msg":"保存图片失败"}.
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("code", code);
            resultJson.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCallbackContext.success(resultJson);
    }
    
    /**
     * @param bitmap     源文件
     * @param sourceType 源文件来源：1、截屏   2、base64
     */
    public void saveBitmap(Bitmap bitmap, int sourceType) {
        // A failed mkdirs shows up later as a FileNotFoundException, which is reported as a failed
        // save.
        File dirFile = new File(saveDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file = new File(saveDir + fileName);
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            fos = new FileOutputStream(file);
            // JPEG at quality 100. Write errors are logged and reported as a failed save.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Set only after the flush and close succeed, so any exception before this point
            // counts as a failure.
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream when an exception skipped the close in the try block.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Source 1 (screenshot) replies with a string; any other source replies with JSON.
        if (!saved) {
            if (sourceType == 1) {
                mCallbackContext.success("保存图片失败");
            } else {
                sendResult("300", "保存图片失败");
            }
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The scan runs asynchronously, and its completion callback also broadcasts the
            // returned URI.
            MediaScannerConnection.scanFile(activity,
                    new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent intent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(uri);
                            activity.sendBroadcast(intent);
                        }
                    });
        } else {
            // Before KitKat, the parent folder is announced as remounted instead of the single
            // file being scanned.
            String relationDir = file.getParent();
            File file1 = new File(relationDir);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file1.getAbsoluteFile())));
        }

        // The reply goes out as soon as the scan is requested, not after it finishes.
        if (sourceType == 1) {
            mCallbackContext.success("保存图片成功");
        } else {
            sendResult("200", "保存图片成功");
        }

        showMessageDialog("保存成功！", "图片已保存成功，可以打开相册查看！");
    }
    
    /**
     * 显示消息提示
     *
     * @param title   标题
     * @param message 信息
     */
    public final void showMessageDialog(String title, String message) {
        // Posted to the UI thread so callers such as the download callback can show a dialog from
        // any thread. The dialog cannot be cancelled, and its confirm button has an empty handler.
        activity.runOnUiThread(() -> {
        MessageDialog.Builder builder = new MessageDialog.Builder(activity);
        builder.setTitle(title); // 标题
        builder.setMessage(message); // 内容
        builder.setPositiveButton("确定", (which, label, value) -> {

            });
        MessageDialog dialog = builder.create(); dialog.setCancelable(false); dialog.show();
        });
    }
}
