/*
 * Bridges three JavaScript actions to Android: dialing a number, opening an SMS composer and
 * opening an email composer. Each action asks IntentUtils for an Intent built from the first
 * argument and starts it from the Cordova activity. When AppConfig.logEnabled is false, every call
 * only shows a toast and is reported as handled.
 */
package com.eldero.android.jssdklib.communication;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.gateway.AppConfig;
import app.util.IntentUtils;
import app.util.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 拨打电话、发送短信、发邮件
 */
public class CommunicationPlugin extends CordovaPlugin {

    /**
     * Returns true for the three known actions and false otherwise, so Cordova reports other
     * action names as invalid. No path sends success or error to the callback. args.getString(0)
     * throws JSONException when the array is empty.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!AppConfig.logEnabled) {
            ToastUtils.showTextShort("设备能力组件未被开启");
            return true;
        }
        if ("callPhone".equals(action)) {
            callPhone(args.getString(0));
            return true;
        } else if("sendMessage".equals(action)) {
            sendMessage(args.getString(0));
            return true;
        } else if("sendEmail".equals(action)) {
            sendEmail(args.getString(0));
            return true;
        } else{
            return false;
        }
    }

    /**
     * 拨打电话
     */
    public final void callPhone(String phone) {
        Activity activity = cordova.getActivity();
        Intent intent = IntentUtils.buildDialIntent(phone);
        activity.startActivity(intent);
    }

    /**
     * 发送短信
     */
    public final void sendMessage(String phone) {
        Activity activity = cordova.getActivity();
        Intent intent = IntentUtils.buildSmsIntent(phone);
        activity.startActivity(intent);
    }

    /**
     * 发邮件
     */
    public final void sendEmail(String address) {
        Activity activity = cordova.getActivity();
        try {
            Intent intent = IntentUtils.buildEmailIntent(address);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
        }
    }
}
