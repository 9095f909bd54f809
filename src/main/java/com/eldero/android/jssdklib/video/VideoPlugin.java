/*
 * Lets a web page record or pick a video and upload it. "chooseVideo" keeps the CallbackContext
 * and shows a bottom sheet on the UI thread. The first item asks for camera permission and starts
 * the capture app; the second opens a video picker with no permission request. onActivityResult
 * tells the two apart by the request codes from AppConfig, sets the shared file field, and
 * size-checks picked videos only, then checks the network before uploadVideo sends the file
 * through GatewayClient. The page gets the stored video reference, or a "cancel" reply when either
 * activity returns without RESULT_OK.
 */
package com.eldero.android.jssdklib.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.CipherUtils;
import app.util.FileUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.dialog.BottomSheetDialog;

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

public class VideoPlugin extends CordovaPlugin {

    public File file;
    public CallbackContext callbackContext;
    public Disposable permissionDisposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // With the feature flag off, the call is reported as handled and only a toast appears; no
        // CallbackContext is kept.
        if (!AppConfig.payEnabled) {
            ToastUtils.showTextShort("媒体资源组件未被开启");
            return true;
        }
        // Kept in a field because the dialog, the activity result and the upload callback all
        // reply later through it.
        this.callbackContext = callbackContext;

        if ("chooseVideo".equals(action)) {
            cordova.getActivity().runOnUiThread(this::showChooserDialog);
            return true;
        }
        return false;
    }

    public final void showChooserDialog() {
        BottomSheetDialog.Builder builder = new BottomSheetDialog.Builder(cordova.getActivity());
        builder.setItems(new String[]{"拍视频", "选取视频"});
        builder.setOnItemClickListener(this::onChooserItemSelected);
        builder.create().show();
    }

    private void onChooserItemSelected(String item, int position) {
        // Positions follow the order of the items array: 0 is "拍视频" and 1 is "选取视频". Any other
        // position does nothing.
        switch (position) {
            case 0:
                requestCameraPermission();
                break;
            case 1:
                openVideoGallery();
                break;
        }
    }

    public final void requestCameraPermission() {
        // Stored so onDestroy can dispose of the pending permission subscription.
        permissionDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(this::onCameraPermissionResult);
    }

    private void onCameraPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openCamera();
        } else {
            ToastUtils.showTextShort("您已拒绝权限，无法使用拍摄组件");
        }
    }

    public final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // In the MediaStore convention, quality 1 requests high quality and 0 requests low.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//锁定分辨率
        // 1024 * 1024 * 1000 + 11 = 1,048,576,011 bytes. The camera reads this extra as a long,
        // so the value is passed as a long.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024L * 1024 * 1000 + 11);//锁定大小
        // MediaStore reads the duration limit in seconds, so capture stops at 15 seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);//锁定时间
        // captureVideoRequestCode and pickVideoRequestCode must stay distinct and match the branches in onActivityResult.
        cordova.startActivityForResult(this, intent, AppConfig.captureVideoRequestCode);
    }

    public final void openVideoGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        // Wrapping in createChooser with a null title lets the user choose among all apps that
        // return video content.
        Intent wrapperIntent = Intent.createChooser(intent, null);
        cordova.startActivityForResult(this, wrapperIntent, AppConfig.pickVideoRequestCode);
    }

    public final void checkNetworkAndUpload() {
        // When offline, only a toast is shown and uploadVideo is not called.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
        } else {
            uploadVideo();
        }
    }

    /**
     * 上传到云端
     */
    public final void uploadVideo() {
        // The same timestamp goes into both the token input and the uniquecode field.
        long currentTimeMillis = System.currentTimeMillis();
        String tokenUuid = CipherUtils.encrypt(currentTimeMillis + "318qwe" + AppConfig.deviceImei);
        if (file != null && file.exists()) {
            Map<String, String> formKeys = new HashMap<>();
            formKeys.put("udid", AppConfig.deviceImei);
            formKeys.put("uniquecode", String.valueOf(currentTimeMillis));
            formKeys.put("tokenuuid", tokenUuid);

            // The file is sent in the multipart part named "videofile". The form map carries the
            // device id, the timestamp and the token.
            GatewayClient.gatewayUpload("jmopennzjk", "mtwjsc", formKeys, "videofile", file,null, new ResultCallback<String>() {
                @Override
                public void onSuccess(String body) {
                    if (StringUtils.isEmpty(body)) {
                        ToastUtils.showTextShort("视频保存到云端失败！");
                        return;
                    }
                    try {
                        JSONObject response = new JSONObject(body);
                        // A missing code defaults to "0" and so fails the check.
                        if (response.optString("code", "0").equals("200")) {
                            String data = response.optString("data", "");
                            if (!StringUtils.isBlank(data)) {
                                // data is a nested JSON string and is parsed again to read result
                                // and videojson.
                                JSONObject data_json = new JSONObject(data);
                                String result = data_json.optString("result", "false");
                                String videoJson = data_json.optString("videojson", "");

                                if ("true".equals(result)) {
                                    // The reply always has picPath, videoPath and audioPath keys,
                                    // and only videoPath is filled here. VoicePlugin sends the
                                    // same shape with audioPath filled.
                                    JSONObject reply = new JSONObject();
                                    reply.put("result", "true");
                                    reply.put("picPath", "");
                                    reply.put("videoPath", videoJson);
                                    reply.put("audioPath", "");
                                    callbackContext.success(reply);

                                } else if ("false".equals(result)) {
                                    ToastUtils.showTextShort("视频保存到云端失败！");
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showTextShort("视频保存到云端失败！");
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == AppConfig.pickVideoRequestCode){
                Uri uri = data.getData();
                if (uri != null) {
                    file = FileUtils.getFileFromUri(cordova.getActivity(),uri);
                    long len = FileUtils.getFileSize(file);
                    // The division runs on the long before widening, so size is whole mebibytes
                    // rounded down. For example, 16,672,358 bytes gives 15 and passes, while
                    // 16,777,216 bytes gives 16 and is rejected.
                    double size = len / 1024 /1024 ;//将大小转化为M
                    // Only picked videos are size-checked here; captured videos are bounded by the
                    // size and duration extras given to the camera.
                    if(size > 15){
                        Toast.makeText(cordova.getActivity(), "文件大小大于15M,不能进行上传", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                checkNetworkAndUpload();

            }else if(requestCode == AppConfig.captureVideoRequestCode){
                Uri uri = data.getData();
                if (uri != null) {
                    file = FileUtils.getFileFromUri(cordova.getActivity(),uri);
                }
                checkNetworkAndUpload();
            }
        } else {
            // Any non-OK result for either request code is answered as a cancel through success.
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
        if (permissionDisposable != null) permissionDisposable.dispose();
    }
}
