/*
 * Lets page script open a new WebviewActivity screen or close the current activity through two
 * Cordova actions, answering the callback with a success message.
 */
package com.eldero.android.jssdklib.intent;

import android.text.TextUtils;

import app.gateway.AppConfig;
import app.util.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 页面窗口控制
 */
public class WebviewUrlPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray jsonArray, CallbackContext callbackContext) throws JSONException {
        // When AppConfig.cacheEnabled is false, every action only shows a toast and returns true,
        // so Cordova counts it as handled while the callback gets no reply.
        if (!AppConfig.cacheEnabled){
            ToastUtils.showTextShort("页面窗口控制组件未被开启");
            return true;
        }
        if ("showOrHiddenNav".equals(action)) {
            // Arguments arrive as topType, url, title, isBack, and openNavWebView passes them to
            // WebviewActivity.start in a different order.
            openNavWebView(jsonArray.getString(0), jsonArray.getString(1), jsonArray.getString(2), jsonArray.getString(3));
            callbackContext.success("打开新容器成功");
            return true;
        } else if ("closeWebView".equals(action)) {
            cordova.getActivity().finish();
            callbackContext.success("关闭容器成功");
            return true;
        }
        // Returning false tells Cordova the action is unknown to this plugin.
        return false;
    }

    /**
     * 打开新容器
     *
     * @param topType 顶部样式
     * @param url     webview地址
     * @param title   标题
     * @param isBack  是否back键关闭
     */
    public final void openNavWebView(String topType, String url, String title, String isBack) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebviewActivity.start(cordova.getActivity(), url, title, isBack, topType);
    }

}
