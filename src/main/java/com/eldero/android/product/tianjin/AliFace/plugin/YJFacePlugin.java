/*
 * Runs a face check for the web page. execute keeps the callback and posts
 * requestPermissionAndStart to the UI thread, which asks for camera and storage access and, once
 * they are granted, starts FOSActionAct for a result. onActivityResult turns the returned check
 * result into one JSON reply through sendFaceResult, with the first captured image encoded as
 * Base64 on success.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.eldero.android.product.tianjin.fosaction.FOSActionAct;
import com.eldero.android.product.tianjin.fosaction.FOSCheckResult;
import com.eldero.android.product.utils.BitmapToBase64;

import app.util.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YJFacePlugin extends CordovaPlugin {

    private CallbackContext mCallbackContext;
    //请求识别码
    private static final int REQUEST_CODE = 1000;

    //超时时间
    private static final int TIMEOUT_ACTION = 10;

    private Disposable tpDisposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext mCallbackContext) throws JSONException {
        if ("starToInteractive".equals(action)) {
            cordova.getActivity().runOnUiThread(this::requestPermissionAndStart);
            this.mCallbackContext = mCallbackContext;
            return true;
        }
        return false;
    }

    /**
     * 请求权限并启动界面
     *
     */
    public final void requestPermissionAndStart() {
        tpDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onCameraPermissionResult);
    }

    private void onCameraPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            startFaceActivity();
        } else {
            // A denial only shows a toast; no reply is sent to JS.
            ToastUtils.showTextShort("您已拒绝权限，无法使用拍照");
        }
    }

    public final void startFaceActivity() {
        Intent intent = new Intent();
        intent.setClass(cordova.getActivity(), FOSActionAct.class);
        cordova.startActivityForResult(this, intent, REQUEST_CODE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tpDisposable != null) {
            tpDisposable.dispose();
        }
    }

    /**
     * Status "2000" means the check passed and "3000" that it failed or was cancelled; img is an
     * empty string whenever there is no image.
     */
    public final void sendFaceResult(String code, String msg, String img) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultStatus", code);
            result.put("msg", msg);
            result.put("img", img);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCallbackContext.success(result);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not compared; RESULT_OK and RESULT_CANCELED are the only result
        // codes that produce a reply.
        if (resultCode == Activity.RESULT_OK) {
            //拍照回调
            FOSCheckResult detRet = (FOSCheckResult) data.getSerializableExtra("det_result");
            if ((detRet.getCode() == 0)) {
                List<byte[]> images = detRet.getImages();
                // Only the first image in the returned list is decoded and sent; any others are
                // dropped.
                byte[] image = images.get(0);//取第一张图像
                Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                String bitmapBase64 = BitmapToBase64.encodeBitmapToBase64(bitmap);
                sendFaceResult("2000", "检测成功", bitmapBase64);
            } else {
                // 失败
                sendFaceResult("3000", detRet.getMsg(), "");
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            sendFaceResult("3000", "检测取消", "");
        }
    }

}
