/*
 * Payment bridge plugin with no handled actions: execute returns false for every call, so Cordova
 * treats each one as unknown.
 */
package com.eldero.android.jssdklib.pay;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 支付组件
 */
public class PayPlugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }
}
