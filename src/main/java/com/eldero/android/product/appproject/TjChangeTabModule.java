/*
 * Weex module that lets a page switch MainActivity's tab. changeTabBarItems reads "index" from
 * JSON params and starts MainActivity with type "1", the case MainActivity.onNewIntent reads. The
 * callback receives a {"message": ...} map from success whether the switch works or fails.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.content.Intent;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TjChangeTabModule extends WXModule {

    /**
     * 返回结果
     */
    public static Map<String, Object> success(String msg) {
        Map<String, Object> data = new HashMap<>();
        data.put("message", msg);
        return data;
    }

    @JSMethod
    public void changeTabBarItems(String params, JSCallback jsCallback) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // A missing index means 0; a negative one, such as -1, is reported as failure without
            // starting anything.
            int index = jsonObject.optInt("index", 0);
            if (index >= 0) {
                // The Weex instance context is cast to Activity, so the page must be hosted in an
                // activity.
                Activity activity = (Activity) mWXSDKInstance.getContext();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("index", index);
                intent.putExtra("type", "1");
                activity.startActivity(intent);
                if (jsCallback != null) {
                    jsCallback.invoke(success("切换成功"));
                }
            } else {
                if (jsCallback != null) {
                    jsCallback.invoke(success("切换失败"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (jsCallback != null) {
                jsCallback.invoke(success("切换失败"));
            }
        }
    }
}
