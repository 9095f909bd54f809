/*
 * Returns the network type string from NetworkUtils for the getNetworkType action. Other actions
 * return false, and when AppConfig.logEnabled is false every call only shows a toast.
 */
package com.eldero.android.jssdklib.device;

import app.gateway.AppConfig;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * 获取网络类型
 */

public class NetworkTypePlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (!AppConfig.logEnabled) {
            ToastUtils.showTextShort("设备能力组件未被开启");
            return true;
        }
        if ("getNetworkType".equals(action)) {
            getNetworkType(callbackContext);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取网络类型
     */
    public final void getNetworkType(CallbackContext callbackContext){
        // The string goes to success unchanged, so the possible values are whatever NetworkUtils
        // reports.
        String type = NetworkUtils.getNetworkType();
        callbackContext.success(type);
    }
}
