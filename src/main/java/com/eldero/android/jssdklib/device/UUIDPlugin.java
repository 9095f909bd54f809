/*
 * Answers getUUID with a device identifier: the ID from DeviceIdUtils when it is non-empty,
 * otherwise Settings.Secure.ANDROID_ID. Other actions return false, and the AppConfig.logEnabled
 * gate shows a toast and stops every call.
 */
package com.eldero.android.jssdklib.device;

import android.annotation.SuppressLint;
import android.provider.Settings;

import app.gateway.AppConfig;
import app.util.AppHolder;
import app.util.DeviceIdUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * 获取手机的唯一标识uuid
 */

public class UUIDPlugin extends CordovaPlugin  {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (!AppConfig.logEnabled) {
            ToastUtils.showTextShort("设备能力组件未被开启");
            return true;
        }
        if ("getUUID".equals(action)) {
            getUUID(callbackContext);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取设备唯一标识
     */
    @SuppressLint("HardwareIds")
    public final void getUUID(CallbackContext callbackContext){
        String deviceId = DeviceIdUtils.getDeviceId();
        String uuid;
        // StringUtils.isEmpty decides the fallback. The fallback reads ANDROID_ID through the
        // Application's content resolver, so no activity is needed.
        if (StringUtils.isEmpty(deviceId)) {
            uuid = Settings.Secure.getString(AppHolder.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            uuid = deviceId;
        }
        callbackContext.success(uuid);
    }
}
