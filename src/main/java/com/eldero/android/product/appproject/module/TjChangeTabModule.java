/*
 * Lets Weex pages switch the main tab by relaunching MainActivity with the chosen index, answering
 * through the callback with a message map built by success.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.appproject.main.MainActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TjChangeTabModule extends WXModule {
    /**
     * This helper wraps failure messages too; the map carries only a message key.
     */
    public static Map<String, Object> success(String message) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("message", message);
        return resultMap;
    }

    @JSMethod
    public void changeTabBarItems(String params, JSCallback jsCallback) {
        try {
            JSONObject parameter = new JSONObject(params);
            // A missing index means 0; a negative value gets the failure message and MainActivity
            // is not started.
            int index = parameter.optInt("index", 0);
            if (index >= 0) {
                // The Weex instance's context is cast to Activity, so it must be one.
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

    @JSMethod
    public void pushToBusinessPolicyViewController(String params, JSCallback jsCallback) {
        try {
            JSONObject parameter = new JSONObject(params);
            String selectedId = parameter.optString("channelid", "");
            String title = parameter.optString("title", "");
            String parentColumnid = parameter.optString("parentColumnid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
