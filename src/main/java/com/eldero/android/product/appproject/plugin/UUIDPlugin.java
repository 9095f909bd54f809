/*
 * Cordova bridge that lets web code read a device id, request camera, storage or audio
 * permissions, open this app's system settings page, and launch an NFC screen after a server
 * login. execute dispatches on the action name, and each handler answers through the same
 * CallbackContext, mostly as a JSON object built by sendStatus or sendResult. The NFC path first
 * writes the shared static AppConfig.environment, then posts a login and starts NfcActivity only
 * from the asynchronous success callback. Every action is refused with a toast while
 * AppConfig.logEnabled is false.
 */
package com.eldero.android.product.appproject.plugin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.gateway.AppConfig;

import cn.calsalin.nfctools.NfcActivity;

import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.ApiConfig;

import app.http.callback.ResultCallback;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.DeviceIdUtils;

import app.util.StringUtils;
import app.util.ToastUtils;

public class UUIDPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // When the flag is off, true is still returned so the call counts as handled, but a toast
        // is shown and the callback is never answered.
        if (!AppConfig.logEnabled) {
            ToastUtils.show("设备能力组件未被开启");
            return true;
        }

        if ("getUUID".equals(action)) {
            sendUuid(callbackContext);
            return true;
        } else if ("openNfcPage".equals(action)) {
            openNfcPage(args, callbackContext);
            return true;
        } else if ("requestPermission".equals(action)) {
            // Permission requests and the settings launch are posted to the UI thread, so execute
            // returns before their result reaches the callback.
            cordova.getActivity().runOnUiThread(() -> requestPermissions(args, callbackContext));
            return true;
        }else if ("gotoPermissionSetting".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> openAppSettings(callbackContext));
            return true;
        }
        // Returning false lets Cordova report the action as unknown to the JavaScript caller.
        return false;
    }

    // 申请权限
    @SuppressLint("CheckResult")
    public final void requestPermissions(JSONArray args, CallbackContext callbackContext) {
        // Only the first argument is read; with no arguments nothing is requested and the callback
        // is never answered.
        if (args != null && args.length() > 0) {
            String permission = args.optString(0);
            List<String> permissionList = new ArrayList<>();
            // An unrecognised name falls through to default and leaves the list empty, so the
            // request is made with no permissions.
            switch (permission) {
                case "camera":
                    permissionList.add(Manifest.permission.CAMERA);
                    break;
                case "storage":
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case "record":
                    permissionList.add(Manifest.permission.RECORD_AUDIO);
                    break;
                default:
                    break;
            }
            try {
                RxPermissions rxPermissions = new RxPermissions(cordova.getActivity());
                // The combined request emits a single Boolean for the whole list: for "storage",
                // granted is true only if both the read and write permissions are granted.
                rxPermissions.request(permissionList.toArray(new String[permissionList.size()]))
                        .subscribe(granted -> {
                        	onPermissionResult(callbackContext, granted);
                    	});
            } catch (Exception e) {
                e.printStackTrace();
                // Failures thrown while setting up the request are reported as result "false" with
                // the exception's message.
                sendStatus(false,e.getMessage(),callbackContext);
            }
        }
    }

    private void onPermissionResult(CallbackContext callbackContext, Boolean granted) throws Exception {
        if (granted) {
        	sendStatus(true,"权限申请成功",callbackContext);
        } else {
        	sendStatus(false,"权限申请失败",callbackContext);
        }
    }

    /**
     * Opens the system details screen for this app's own package, where the user can change
     * permissions denied earlier.
     */
    public final void openAppSettings(CallbackContext callbackContext) {
        Activity activity = cordova.getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
            // Success means only that the settings screen was launched, not that any permission
            // changed.
            sendStatus(true,"跳转成功",callbackContext);
        }else{
        	sendStatus(false,"跳转失败",callbackContext);
        }
    }

    /**
     * Replies with result as the string "true" or "false" under the key "message"; sendResult uses
     * a JSON boolean and the key "msg", so callers must read the two formats differently.
     */
    public final void sendStatus(boolean result,String msg,CallbackContext callbackContext){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result ? "true" : "false");
            jsonObject.put("message", msg);
            if (callbackContext != null) {
                callbackContext.success(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void openNfcPage(JSONArray args, CallbackContext callbackContext) {
        if (args != null && args.length() > 0) {
            String url = "https://ytcard.calsalin.cn/owner/";
            String testEnvFlag = "";
            try {
                // getString throws if the first element is missing or null; the finally block
                // still runs, testEnvFlag stays empty, and the non-test base URL is used.
                testEnvFlag = args.getString(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }finally {
                // For example, ["1"] sets environment to "test" and keeps the first URL, while
                // [""] clears environment and switches to the second URL. The static setting stays
                // in effect after this call.
                if (!StringUtils.isEmpty(testEnvFlag)) {
                    AppConfig.environment = "test";
                } else {
                    AppConfig.environment = "";
                    url = "https://tj-zuul.calsalin.cn/owner/";
                }
                loginAndOpenNfc(url, callbackContext);
            }
        }
    }

    /**
     * Unlike sendStatus, a JSON failure here is rethrown as a RuntimeException instead of only
     * being logged.
     */
    public final void sendResult(boolean result, String msg, CallbackContext callbackContext) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("msg", msg);
            if (callbackContext != null) {
                callbackContext.success(jsonObject);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses the locally stored user. Without one, the result is "false" and no request is made;
     * otherwise the user id is posted as jxbUserId to the chosen base URL plus "jxbuser/login".
     */
    public final void loginAndOpenNfc(String url, CallbackContext callbackContext) {
        UserModel userModel = new UserModel();
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("jxbUserId", userInfoBean.getUserid());
                ApiConfig.newPostRequest(url + "jxbuser/login").setJsonBody(jsonObject.toString()).post(
                        new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // An empty body, a code other than "0", a missing data object, or
                        // unparseable JSON all produce result false. Only for a non-"0" code is
                        // the server's own msg passed on.
                        if (StringUtils.isEmpty(data)) {
                            sendResult(false, "打开失败", callbackContext);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String code = jsonObject.optString("code", "");
                                String msg = jsonObject.optString("msg", "");
                                if ("0".equals(code)) {
                                    JSONObject dataObj = jsonObject.optJSONObject("data");
                                    if (dataObj != null) {
                                        // optString returns an empty string when the token is
                                        // absent, and the screen is still launched with it.
                                        String token = dataObj.optString("token");
                                        Intent intent = new Intent(cordova.getActivity(), NfcActivity.class);
                                        intent.putExtra("twToken", token);
                                        // The token and a fixed entrance value are passed to
                                        // NfcActivity as intent extras.
                                        intent.putExtra("entrance", 14);
                                        cordova.getActivity().startActivity(intent);
                                        sendResult(true, "打开成功", callbackContext);
                                    } else {
                                        sendResult(false, "打开失败", callbackContext);
                                    }
                                } else {
                                    sendResult(false, msg, callbackContext);
                                }
                            } catch (JSONException e) {
                                sendResult(false, "打开失败", callbackContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        sendResult(false, "打开失败", callbackContext);
                    }
                });

            } catch (JSONException e) {
                sendResult(false, "打开失败", callbackContext);
            }
        } else {
            sendResult(false, "用户未登录", callbackContext);
        }
    }

    @SuppressLint("HardwareIds")
    public final void sendUuid(CallbackContext callbackContext){
        // Answers with the raw id string from DeviceIdUtils, not with a JSON object like the other
        // actions.
        callbackContext.success(DeviceIdUtils.getDeviceId());
    }
}
