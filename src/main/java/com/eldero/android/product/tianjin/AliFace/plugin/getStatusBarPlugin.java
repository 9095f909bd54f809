/*
 * Answers the getStatusBarHeight action synchronously with the height from StatusBarUtils, wrapped
 * as code, result and msg in a single JSON reply.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import app.util.StatusBarUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getStatusBarPlugin extends CordovaPlugin {

    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("getStatusBarHeight".equals(action)) {
            // Stored so that sendStatusBarHeight can reply, which it does before execute returns.
            this.callbackContext = callbackContext;
            sendStatusBarHeight();
            return true;
        }
        return false;
    }

    public final void sendStatusBarHeight() {
        int height = StatusBarUtils.getStatusBarHeight();
        JSONObject jsonObject = new JSONObject();
        // A height of 0 is reported as a failure, with code "300" and result 0; any other value is
        // returned with code "200".
        if (height != 0) {
            try {
                jsonObject.put("code", "200");
                jsonObject.put("result", height);
                jsonObject.put("msg", "获取成功");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                jsonObject.put("code", "300");
                jsonObject.put("result", 0);
                jsonObject.put("msg", "获取失败");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        callbackContext.success(jsonObject);
    }
}
