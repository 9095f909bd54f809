/*
 * Runs a face liveness check for the "startCheckFace" action and returns the best frame as Base64.
 * execute reads actionType, timeOutTime and cameraID from the first argument, then asks for camera
 * and storage permission on the UI thread. Once permission is granted, startLivenessActivity opens
 * the liveness screen with those settings. onActivityResult turns the screen's answer into a JSON
 * reply via sendResult, with "2000" for success and "3000" for failures, or relaunches the screen
 * when the camera is switched. The permission subscription is disposed in onDestroy.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.eldero.android.product.utils.BitmapToBase64;
import com.megvii.livenesslib.LivenessActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KSFacePlugin extends CordovaPlugin {

    /**
     * Callback of the latest check; sendResult always answers through it.
     */
    private CallbackContext mCallbackContext;
    private String actionType = "";
    /**
     * Set by execute and passed to the liveness screen. cameraID is also replaced when that screen
     * asks to switch camera.
     */
    private int timeOutTime, cameraID;
    private Disposable tpDisposable;

    /**
     * Timeout handed to the liveness screen when the page gives none.
     */
    private static final int TIMEOUT_ACTION = 10;
    private static final int REQUEST_CODE = 1000;

    private void onCameraPermissionResult(Boolean isAllowed) throws Exception {
        // RxPermissions emits one combined flag for the request, so this is true only when both
        // camera and storage were granted.
        if (isAllowed){
            startLivenessActivity(false);
        }else {
            ToastUtils.showTextShort("您已拒绝权限，无法使用拍照");
            sendResult("3000", "您已拒绝权限，无法使用拍照", "");
        }
    }

    /**
     * noTransition suppresses the activity animation; it is used when relaunching after a camera
     * switch, so the restart does not animate.
     */
    public final void startLivenessActivity(boolean noTransition) {
        Intent intent = new Intent();
        intent.setClass(cordova.getActivity(), LivenessActivity.class);
        intent.putExtra("actionType", actionType);
        intent.putExtra("timeOutTime", timeOutTime);
        intent.putExtra("cameraID", cameraID);
        cordova.startActivityForResult(this, intent, REQUEST_CODE);
        if (noTransition){
            cordova.getActivity().overridePendingTransition(0, 0);
        }
    }

    public final void requestCameraPermission() {
        tpDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe( this::onCameraPermissionResult);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if("startCheckFace".equals(action)){
            this.mCallbackContext = callbackContext;

            if(null!=args && args.length()>0){
                JSONObject params = args.optJSONObject(0);
                // Missing keys fall back to actions "1,2,3,4", timeout TIMEOUT_ACTION and camera
                // 1.
                actionType = params.optString("actionType", "1,2,3,4");
                timeOutTime = params.optInt("timeOutTime", TIMEOUT_ACTION);
                cameraID = params.optInt("cameraID", 1);

                // runOnUiThread moves the permission request onto the main thread, because Cordova
                // does not call execute there.
                cordova.getActivity().runOnUiThread(this::requestCameraPermission);
            }else{
                sendResult("3000", "参数错误", "");
            }

            return true;
        }

        return false;
    }


    public final void sendResult(String resultStatus, String msg, String img){
        JSONObject result = new JSONObject();
        try {
            result.put("resultStatus", resultStatus);
            result.put("msg", msg);
            result.put("img", img);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mCallbackContext.success(result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK is parsed: the extras carry a JSON "result" string
        // and a serializable "images" map of byte arrays.
        if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK){
            Bundle result = data.getExtras();
            String resultStr = result.getString("result");// 验证结果
            try {
                JSONObject resultJson = new JSONObject(resultStr);
                String res = resultJson.optString("result","");// 验证结果
                // Only the screen's success verdict leads to reading "images" and decoding the
                // "image_best" bytes.
                if(res.equals("验证成功")){
                    // 获取验证图片
                    Map<String, byte[]> images = (Map<String, byte[]>) result.getSerializable("images");
                    // best 图
                    byte[] image_best = images.get("image_best");
                    // env  图
                    byte[] image_env = images.get("image_env");

                    //刷脸成功回调
                    Bitmap successBmp = BitmapFactory.decodeByteArray(image_best, 0, image_best.length);
                    // A frame that BitmapFactory cannot decode gets a failure reply instead of an
                    // empty image.
                    if(null != successBmp){
                        sendResult("2000", "检测成功", BitmapToBase64.encodeBitmapToBase64(successBmp));
                    }else{
                        sendResult("3000", "检测失败", "");
                    }
                }else{
                    // Any other verdict is sent back with the screen's own result text as msg.
                    sendResult("3000", res, "");
                }
            } catch (JSONException e) {
                // On a parse error the exception is only logged and no reply is sent.
                e.printStackTrace();
            }

        }else if(resultCode == Activity.RESULT_CANCELED){//用户取消操作
            sendResult("3000", "检测取消", "");
        }else if (resultCode == 1){//更换镜头，重新开启页面
            cameraID = data.getIntExtra("cameraID",1);
            startLivenessActivity(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(tpDisposable != null){
            tpDisposable.dispose();
        }
    }

}
