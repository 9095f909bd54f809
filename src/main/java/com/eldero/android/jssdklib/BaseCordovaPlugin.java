/*
 * Forms a base for Cordova plugins: each execute call stores its callback in mCallbackContext and
 * passes the action and arguments to executeAction. The return value tells Cordova whether the
 * action was handled.
 */
package com.eldero.android.jssdklib;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public abstract class BaseCordovaPlugin extends CordovaPlugin {

    public CallbackContext mCallbackContext;

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        mCallbackContext = callbackContext;
        return executeAction(action, data);
    }

    public abstract boolean executeAction(String action, JSONArray data) throws JSONException;



}
