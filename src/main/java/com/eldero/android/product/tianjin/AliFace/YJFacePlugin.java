/*
 * Cordova plugin that runs face detection for the starToInteractive action. It requests camera and
 * write permissions and then starts FOSActionAct for a result. From the returned FOSCheckResult, a
 * return code of 0 yields the first captured image as Base64 text. Any other code yields its
 * message. A refused permission only shows a toast, and the JavaScript callback is not answered.
 */
package com.eldero.android.product.tianjin.AliFace;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.tianjin.fosaction.FOSActionAct;
import com.eldero.android.product.tianjin.fosaction.FOSCheckResult;
import com.eldero.android.product.utils.BitmapUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:人脸检测
 */
public class YJFacePlugin extends CordovaPlugin {
    /**
     * Used to start FOSActionAct. onActivityResult branches on resultCode alone and does not
     * compare it.
     */
    private static final int REQUEST_CODE = 1000;
    private static final int TIMEOUT_ACTION = 10;
    private CallbackContext mCallbackContext;
    private Disposable tpDisposable;

    //请求权限
    private void requestPermissions() {
        // The single Boolean is true only when both permissions are granted.
        tpDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            startFaceActivity();
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用拍照");
        }
    }

    //人脸回调信息
    private void sendResult(String code, String msg, String url) {
        // Keys are resultStatus, msg and img, where img is "" on every failure.
        JSONObject result = new JSONObject();
        try {
            result.put("resultStatus", code);
            result.put("msg", msg);
            result.put("img", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCallbackContext.success(result);
    }


    private void startFaceActivity() {
        Intent intent = new Intent();                      //创建Intent
        intent.setClass(cordova.getActivity(), FOSActionAct.class);   //跳转到的类
        cordova.startActivityForResult(this, intent, REQUEST_CODE);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean isCall = false;
        if ("starToInteractive".equals(action)) {
            this.mCallbackContext = callbackContext;
            isCall = true;
            //请求摄像头权限
            cordova.getActivity().runOnUiThread(this::requestPermissions);
        }
        return isCall;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // "det_result" is read without a null check and is expected on every RESULT_OK.
            FOSCheckResult detResult = (FOSCheckResult) data.getSerializableExtra("det_result");
            if (detResult.getReturnCode() == 0) {
                // Only element 0 of the image list is used, and it is cast to raw image bytes.
                byte[] imageBytes = (byte[]) detResult.getImageList().get(0);
                // The bytes are decoded into a Bitmap and then re-encoded to Base64 by
                // BitmapUtils, so JavaScript receives image text rather than a file path.
                Bitmap imgBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                String img = BitmapUtils.bitmapToBase64(imgBitmap);
                sendResult("2000", "检测成功", img);
            } else {
                sendResult("3000", detResult.getMessage(), "");
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            sendResult("3000", "检测取消", "");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the pending permission subscription, if any.
        if (null != tpDisposable) {
            tpDisposable.dispose();
        }
    }
}
