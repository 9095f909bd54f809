/*
 * Gives JavaScript a small key-value store and string encryption. setItem, getItem and removeItem
 * work on the preference file named "jssdk_sp". encrypt and decrypt transform every value of a
 * JSON object with CipherUtils, using one fixed key and IV and keeping the keys. When the plugin
 * is enabled, each action answers its callback once, with success or error.
 */
package com.eldero.android.jssdklib.storage;

import app.gateway.AppConfig;
import app.util.CipherUtils;
import app.util.LogUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备存储能力
 */
public class StoragePlugin extends CordovaPlugin {

    /**
     * Builds a fresh object with the same keys; values are read as strings, so numbers are
     * decrypted from their text. Any failure, including a missing object argument, sends
     * e.toString() to error and returns no partial result.
     */
    public final void decryptAll(JSONObject args, CallbackContext callbackContext) {
        try {
            JSONObject result = new JSONObject();
            Iterator it = args.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                String value = args.getString(key);
                value = CipherUtils.decrypt(value, "YOUR_DATA_KEY_16", "YOUR_DATA_IV_16_");
                result.put(key, value);
            }
            callbackContext.success(result);
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error(e.toString());
        }
    }

    /**
     * Same walk as decryptAll, but calling CipherUtils.encrypt with the same key and IV strings.
     */
    public final void encryptAll(JSONObject args, CallbackContext callbackContext) {
        try {
            JSONObject result = new JSONObject();
            Iterator it = args.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                String value = args.getString(key);
                value = CipherUtils.encrypt(value, "YOUR_DATA_KEY_16", "YOUR_DATA_IV_16_");
                result.put(key, value);
            }
            callbackContext.success(result);
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error(e.toString());
        }
    }

    public final void getItem(String key, CallbackContext callbackContext) {
        PreferenceUtils utils = PreferenceUtils.of("jssdk_sp");
        // A missing key and a stored empty string both come back as "".
        String value = utils.getString(key, "");
        callbackContext.success(value);
    }

    public final void removeItem(String key, CallbackContext callbackContext) {
        PreferenceUtils utils = PreferenceUtils.of("jssdk_sp");
        utils.remove(key);
        callbackContext.success("删除成功");
    }

    public final void setItem(String key, String value, CallbackContext callbackContext) {
        PreferenceUtils utils = PreferenceUtils.of("jssdk_sp");
        utils.putString(key, value);
        callbackContext.success("保存成功");
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Logged before the flag check, so disabled calls are logged too.
        LogUtils.d("StoragePlugin", action);
        // Gated by AppConfig.logEnabled. When it is off, the action returns true after a toast and
        // the callback gets no reply.
        if (!AppConfig.logEnabled) {
            ToastUtils.showTextShort("设备能力组件未被开启");
            return true;
        }
        if ("setItem".equals(action)) {
            setItem(args.getString(0), args.getString(1), callbackContext);
        } else if ("getItem".equals(action)) {
            getItem(args.getString(0), callbackContext);
        } else if ("removeItem".equals(action)) {
            removeItem(args.getString(0), callbackContext);
        } else if ("encrypt".equals(action)) {
            encryptAll(args.optJSONObject(0), callbackContext);
        } else if ("decrypt".equals(action)) {
            decryptAll(args.optJSONObject(0), callbackContext);
        } else {
            return false;
        }
        return true;
    }

}
