/*
 * Lets a web page pick any openable file and upload it. On "onSubmit" the plugin keeps the
 * CallbackContext, asks for storage write permission on the UI thread, and on a grant opens the
 * system content picker with request code 1. onActivityResult turns the returned Uri into the
 * shared file field and calls uploadFile. uploadFile sends allowed file types as a multipart
 * request and passes the server's data object back through the kept CallbackContext. A picker that
 * returns without RESULT_OK gets a success reply whose result is "cancel".
 */
package com.eldero.android.jssdklib.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.gateway.AppConfig;
import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.request.UploadRequest;
import app.util.CipherUtils;
import app.util.FileUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadPlugin extends CordovaPlugin {

    public CallbackContext callbackContext;
    public File file;
    public Disposable permissionDisposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
       // When the media feature flag in AppConfig is off, only a toast is shown and no
       // CallbackContext is kept.
       if (!AppConfig.payEnabled) {
           ToastUtils.showTextShort("媒体资源组件未被开启");
           return false;
       }
        // Stored before dispatch because the later picker and upload callbacks reply through this
        // field; each new call replaces it.
        this.callbackContext = callbackContext;

        if ("onSubmit".equals(action)) {
            cordova.getActivity().runOnUiThread(this::requestStoragePermission);
            return true;
        }

        return false;
    }

    public final void requestStoragePermission() {
        // The Disposable is kept so onDestroy can end the subscription if the page closes while
        // the permission prompt is still open.
        permissionDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openFileChooser();
        } else {
            ToastUtils.showTextShort("您已拒绝权限，无法使用上传组件");
        }
    }

    public final void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        cordova.startActivityForResult(this,intent, 1);
    }

    /**
     * 上传到云端
     */
    public final void uploadFile() {
        // One time reading feeds both the token input and the uniquecode field, so the two always
        // match.
        long currentTimeMillis = System.currentTimeMillis();
        String tokenUuid = CipherUtils.encrypt(currentTimeMillis + "318qwe" + AppConfig.deviceImei);
        Map<String, String> formKeys = new HashMap<>();
        // Nothing is sent when no file was resolved or the path no longer exists.
        if (file != null && file.exists()) {
            // Lower-casing makes the extension test case-insensitive: "Report.PDF" becomes
            // "report.pdf" and matches ".pdf".
            String nameStr = file.getName().toLowerCase();
            if (nameStr.endsWith(".jpg") || nameStr.endsWith(".png") || nameStr.endsWith(".gif") || nameStr.endsWith(".mp3") || nameStr.endsWith(".mp4") || nameStr.endsWith(".3gp") ||
                    nameStr.endsWith(".doc") || nameStr.endsWith(".docx") || nameStr.endsWith(".xls") || nameStr.endsWith(".xlsx") || nameStr.endsWith(".ppt") || nameStr.endsWith(".pptx") || nameStr.endsWith(".pdf")) {

                UploadRequest request = ApiConfig.newUploadRequest(AppConfig.apiBaseUrl + AppConfig.fileUploadUrl);
                request.addFormField("udid", AppConfig.deviceImei);
                request.addFormField("uniquecode", String.valueOf(currentTimeMillis));
                request.addFormField("tokenuuid", tokenUuid);
                request.addFile("file", file);
                request.upload(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String body) {
                        if (StringUtils.isEmpty(body)) {
                            ToastUtils.showTextShort("文件保存到云端失败");
                            return;
                        }
                        try {
                            JSONObject response = new JSONObject(body);
                            // A missing code defaults to "0", which fails the "200" test like any
                            // other server code.
                            if (response.optString("code", "0").equals("200")) {
                                String data = response.optString("data", "");
                                if (!StringUtils.isBlank(data)) {
                                    // The data field is itself a JSON string, so it is parsed a
                                    // second time and that object is handed to the page.
                                    JSONObject data_json = new JSONObject(data);
                                    callbackContext.success(data_json);

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reached when either the body or its nested data string is not valid
                            // JSON.
                            callbackContext.error("文件保存到云端失败");
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showTextShort("文件保存到云端失败！");
                    }

                });

            } else {
                ToastUtils.showTextShort("不支持该类型文件上传");
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = data.getData();
                // Cleared first so that a null Uri leaves no earlier file for uploadFile to send.
                file = null;
                if (uri != null) {
                    file = FileUtils.getFileFromUri(cordova.getActivity(),uri);
                }
                uploadFile();
            }
        } else {
            // Any result code other than RESULT_OK, such as a back press, is reported as a cancel
            // through success rather than error.
            JSONObject reply = new JSONObject();
            try {
                reply.put("result", "cancel");
                reply.put("message", "用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callbackContext.success(reply);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still null when the permission was never requested.
        if (permissionDisposable != null) permissionDisposable.dispose();
    }
}
