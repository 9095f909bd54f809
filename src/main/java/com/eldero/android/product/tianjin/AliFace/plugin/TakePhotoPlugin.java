/*
 * Lets the web page take one photo and upload it. execute stores the callback and an optional size
 * limit, requestCameraPermission asks for camera and storage access, and openCamera creates an
 * image file and launches the capture activity. onActivityResult then recompresses that file
 * before checkNetworkAndUpload and uploadPhotos post it through GatewayClient. The photo file, the
 * upload list and the JS callback sit in fields shared across these steps, so each step relies on
 * an earlier one having set them. Replies to JS are built by sendResult, and a successful upload
 * empties the pictures folder before the reply is sent.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.eldero.android.product.R;

import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.platform.sdk.core.ui.media.photo.PhotoFileFactory;
import app.util.CipherUtils;
import app.util.DefaultNameUtils;
import app.util.FileUtils;
import app.util.ImageUtils;
import app.util.IntentUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakePhotoPlugin extends CordovaPlugin {

    /**
     * Static, so the capture target is shared by every instance of the plugin and keeps its value
     * between calls; openCamera sets it and onActivityResult rewrites and uploads it.
     */
    public static File mTmpFile;
    public CallbackContext mCallbackContext;
    /**
     * Size limit compared with the compressed file size divided by 1024; it is 500 unless the
     * first argument of openCameraView overrides it.
     */
    private Double filesize = 500d;

    private Disposable tpDisposable;

    //拍照上传
    private ArrayList<File> filelist;    //定义照片

    /**
     * Only results whose request code equals AppConfig.takePhotoRequestCode are handled. Any other result code
     * produces no reply to JS.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConfig.takePhotoRequestCode && resultCode == Activity.RESULT_OK) {
            //拍照回调
            if (mTmpFile != null) {
                filelist = new ArrayList<File>();
                try {
                    //等比压缩
                    int reqWidth = 480;
                    int reqHeight = 800;
                    Bitmap bitmap = ImageUtils.decodeSampledBitmap(mTmpFile.getAbsolutePath(), reqWidth, reqHeight);
                    FileOutputStream fs = new FileOutputStream(mTmpFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fs);
                    fs.close();

                    // Example: with the default limit of 500, a file whose size divided by 1024
                    // gives 620 exceeds it and is re-encoded once at quality 30; the result is not
                    // measured again, so it may still be above the limit.
                    float length = FileUtils.getFileSize(mTmpFile) / 1024;    //文件大小是否超过限定大小
                    if (length > filesize) {
                        //以更低质量重新写入文件
                        FileOutputStream smallerFs = new FileOutputStream(mTmpFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, smallerFs);
                        smallerFs.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                filelist.add(mTmpFile);
                checkNetworkAndUpload();
            }
        } else if (requestCode == AppConfig.takePhotoRequestCode && resultCode == Activity.RESULT_CANCELED) {
            // A cancelled capture is reported with result "cancel" and no picPath.
            sendResult("cancel", null, "用户关闭相机页面");
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (tpDisposable != null) {
            tpDisposable.dispose();
        }
    }

    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // The callback is kept before the action is checked, and every later step replies through
        // it.
        this.mCallbackContext = callbackContext;
        if ("openCameraView".equals(action)) {
            if (args.length() > 0) {
                // The optional first argument replaces the size limit and stays in effect for
                // later calls on this instance.
                filesize = args.getDouble(0);
            }
            // The permission request and the camera launch are posted to the UI thread.
            cordova.getActivity().runOnUiThread(this::requestCameraPermission);
            return true;
        }
        return false;
    }

    public final void requestCameraPermission() {
        // The subscription is kept so that onDestroy can dispose it; RxPermissions emits a single
        // true only when both permissions are granted.
        tpDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onCameraPermissionResult);
    }

    private void onCameraPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openCamera();
        } else {
            // A denial only shows a toast; JS gets no reply on this path.
            ToastUtils.showTextShort("您已拒绝权限，无法使用拍照组件");
        }
    }

    public void openCamera() {
        try {
            mTmpFile = PhotoFileFactory.createImageFile(cordova.getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The capture intent is built from this file, so it must have been created first.
        if (null != mTmpFile && mTmpFile.exists()) {
            // The launch code is AppConfig.takePhotoRequestCode, the code onActivityResult matches against.
            cordova.startActivityForResult(this, IntentUtils.buildImageCaptureIntent(mTmpFile), AppConfig.takePhotoRequestCode);
        } else {
            ToastUtils.showResourceShort(R.string.mis_error_image_not_exist);
            Toast.makeText(cordova.getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    public static void runClearTempFiles(TakePhotoPlugin tpp) {
        tpp.clearTempFiles();
    }

    /**
     * 上传成功后，清理图片缓存
     *
     */
    public final void clearTempFiles() {
        // Deletes every entry directly under AppConfig.picturesPath, not just the uploaded photo;
        // listFiles returns null when the path is missing or is not a directory, and in that case
        // nothing happens.
        File file = new File(AppConfig.picturesPath);
        File[] history = file.listFiles();
        if (history != null && history.length != 0) {
            for (File temp : history) {

                // Each entry is renamed to its path plus the current time in milliseconds and is
                // deleted only if the rename succeeds; a failed rename leaves the entry in place,
                // and delete does not remove a non-empty subdirectory.
                File to = new File(temp.getAbsolutePath() + System.currentTimeMillis());
                if (temp.renameTo(to)) {
                    to.delete();
                }
            }
        }
    }

    /**
     * 检测可用网络后上传图片
     *
     */
    public final void checkNetworkAndUpload() {
        // A network type of "none" answers JS with a failure and skips the upload.
        if ("none".equals(DefaultNameUtils.getNetworkType())) {
            sendResult("false", null, "网络异常");

        } else {
            uploadPhotos();
        }
    }

    /**
     * 执行异步单个/批量图片上传
     *
     */
    public final void uploadPhotos() {
        // The token is hashed from this same timestamp together with the device IMEI, and both
        // values are sent, so uniquecode and tokenuuid must come from one timestamp.
        long uniquecode = System.currentTimeMillis();
        final String tokenkey = CipherUtils.hash(uniquecode + "YOUR_TOKEN_SALT" + AppConfig.deviceImei);
        Map<String, File> fileParams = new HashMap<String, File>();
        for (int i = 0; null != filelist && i < filelist.size(); i++) {

            //视频与照片区分
            String filename = filelist.get(i).getName().toLowerCase();
            if (filename.endsWith("mp4") || filename.endsWith("3gp")) {
                fileParams.put("videofile", filelist.get(i));
            } else {
                if (i == 0) {
                    fileParams.put("picfile", filelist.get(i));
                } else {
                    fileParams.put("picfile" + i, filelist.get(i));
                }
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("udid", AppConfig.deviceImei);
        params.put("uniquecode", String.valueOf(uniquecode));
        params.put("tokenuuid", tokenkey);
        GatewayClient.gatewayUpload("jmopennzjk", "mtwjsc", params, null, null, fileParams, new ResultCallback<String>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                sendResult("false", null, "图片上传异常");
            }

            @Override
            public void onSuccess(String response) {
                // GatewayClient hands only code-200 replies here; an empty reply or another code
                // arrives as onFailure. A 200 reply without usable data answers JS as a failure.
                if (StringUtils.isEmpty(response)) {
                    ToastUtils.showTextShort("图片保存到云端失败！");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.optString("code", "0");
                    if (code.equals("200")) {
                        // The data field holds a JSON object encoded as a string, so it is parsed
                        // a second time below.
                        String data = json.optString("data", "");
                        if (StringUtils.isBlank(data)) {
                            sendResult("false", null, "图片上传异常");
                            return;
                        }
                        JSONObject object = new JSONObject(data);
                        String resultStatus = object.optString("result", "false");
                        String picjsonArray = object.optString("picjsonArray", "");
                        // Only a "true" result reads picjsonArray, which is converted into the
                        // array returned to JS as picPath.
                        if ("true".equals(resultStatus)) {
                            JSONArray picPaths = UserInfoUtils.splitToJsonArray(picjsonArray);
                            //自动清理缓存图片
                            runClearTempFiles(TakePhotoPlugin.this);
                            sendResult("true",picPaths, "图片上传成功");
                        } else if ("false".equals(resultStatus)) {
                            sendResult("false", null, "图片上传异常");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendResult("false", null, "图片上传异常");
                }
            }
        });
    }

    public final void sendResult(String result,JSONArray picJsonArray, String msg) {
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("result", result);
            // On Android's JSONObject, putting null removes the key, so failure and cancel replies
            // carry no picPath entry.
            resultJson.put("picPath", picJsonArray);
            resultJson.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCallbackContext.success(resultJson);
    }
}
