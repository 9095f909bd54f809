/*
 * Cordova plugin that opens a Weex page for the openWeexVc action, with args[0] as the page title
 * and args[1] as the Weex address. The title and address are not passed as separate extras. They
 * are packed into a JSON object whose text becomes the data URI of the intent that starts
 * WXPageActivity. The call is always answered through success with a message string, so success
 * alone does not mean the page opened.
 */
package com.eldero.android.product.tianjin.AliFace;

import android.content.Intent;
import android.net.Uri;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.jssdklib.intent.WXPageActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:打开Weex页面
 */
public class OpenWeexPagePlugin extends CordovaPlugin {

    /**
     * @param action          the action to execute.
     * @param args            the exec() arguments.
     * @param callbackContext the callback context used when calling back into JavaScript.
     * @return 返回结果
     * @throws JSONException JSON异常
     *                       说明:参数一页面标题,参数二weex地址
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("openWeexVc".equals(action)) {
            // Stays as the failure message unless the activity is actually started. Both outcomes
            // are sent through success.
            String resultMsg = "打开失败";
            if (args.length() >= 2) {
                //标题
                String weexTitle = args.optString(0);
                //weex
                String weexUrl = args.optString(1);
                // An empty address, or fewer than two arguments, starts nothing and replies
                // "打开失败".
                if (!StringUtils.isEmpty((CharSequence) weexUrl)) {
                    Uri parse = Uri.parse(weexUrl);
                    JSONObject weexInfo = new JSONObject();
                    // The address is parsed into a Uri and turned back into a string before
                    // storing. Keys are spelled exactly as the receiver reads them.
                    weexInfo.put("WeexBundle", parse.toString());
                    weexInfo.put("WexTitle", weexTitle);
                    Intent intent = new Intent(cordova.getActivity(), WXPageActivity.class);
                    // The whole JSON text, e.g. {"WeexBundle":"...","WexTitle":"..."}, is parsed
                    // as the intent's data URI.
                    intent.setData(Uri.parse(weexInfo.toString()));
                    cordova.getActivity().startActivity(intent);
                    resultMsg = "打开成功";
                }
            }
            callbackContext.success(resultMsg);
            return true;
        }

        // Other actions return false without touching the callback.
        return false;
    }

}
