/*
 * Lets Weex scripts open the dialer, the SMS composer or an email app. Each method reads one
 * address from its JSON argument and trims it. It then starts the intent that IntentUtils builds,
 * using the Weex context cast to Activity. Only sendEmail catches a failure to start the activity.
 * call and sendSMS let those failures and JSON errors reach the caller.
 */
package com.eldero.android.weexlib.communication;

import android.app.Activity;
import android.widget.Toast;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import app.util.IntentUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备拨打电话、发送短信、发送邮件模块
 */

public class CommunicationModule extends WXModule {

    @JSMethod
    public void call(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String phone = jsonObject.optString("phone");
        if (phone != null) phone = phone.trim();
        ((Activity) mWXSDKInstance.getContext()).startActivity(IntentUtils.buildDialIntent(phone));
    }

    @JSMethod
    public void sendSMS(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String phone = jsonObject.optString("phone");
        if (phone != null) phone = phone.trim();
        ((Activity) mWXSDKInstance.getContext()).startActivity(IntentUtils.buildSmsIntent(phone));
    }

    @JSMethod
    public void sendEmail(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String to = jsonObject.optString("to");
        if (to != null) to = to.trim();
        // The try covers both the Activity cast and starting the intent.
        try {
            ((Activity) mWXSDKInstance.getContext()).startActivity(IntentUtils.buildEmailIntent(to));
        } catch (Exception e) {
            // Any exception from the cast or the start is treated as no mail app, and a short
            // toast is shown instead of a result.
            Toast.makeText(mWXSDKInstance.getContext(), "尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
