/*
 * Registers the device with the Umeng push agent, only logging the outcome, and installs
 * UpushNotifyHandler to handle notification clicks.
 */
package com.eldero.android.product.tianjin.umeng.helper;

import android.content.Context;

import com.eldero.android.product.component.upush.UpushNotifyHandler;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import app.util.LogUtils;

/**
 * 友盟推送初始化：注册推送服务，通知的点击交给 UpushNotifyHandler 处理
 */
public class PushHelper {

    public static void initUmengPush(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The device token is only logged here; it is not stored or sent anywhere.
                LogUtils.d("upush", "register success: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.d("upush", "register failure: " + s + " " + s1);
            }
        });
        pushAgent.setNotificationClickHandler(new UpushNotifyHandler());
    }
}
