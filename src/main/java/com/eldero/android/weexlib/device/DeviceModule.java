/*
 * Answers Weex queries about the device: an id, the platform name, the model and the network type.
 * Each value is returned through the private success helper, which wraps it with ResultMaps and
 * does nothing when the callback is null.
 */
package com.eldero.android.weexlib.device;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.util.AppHolder;
import app.util.DefaultNameUtils;
import app.util.DeviceIdUtils;
import app.util.StringUtils;
import app.ui.ResultMaps;

/**
 * 手机设备信息模块
 */

public class DeviceModule extends WXModule {

    @JSMethod
    @SuppressLint("HardwareIds")
    public void deviceUUID(JSCallback callback) {
        // deviceUUID is the only method with this guard. Without a context, its callback is never
        // called.
        if(mWXSDKInstance.getContext()==null){
            return;
        }
        String uuid;
        // The id from DeviceIdUtils is preferred. When it is empty, ANDROID_ID from the
        // application's content resolver is used instead.
        if (StringUtils.isEmpty(DeviceIdUtils.getDeviceId()))
            uuid = Settings.Secure.getString(AppHolder.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        else
            uuid = DeviceIdUtils.getDeviceId();
        success(uuid, "设备uuid", callback);
    }

    @JSMethod
    public void deviceType(JSCallback callback) {
        // The platform name is a fixed string; no system value is read.
        success("android", "设备型号", callback);
    }

    @JSMethod
    public void deviceModel(JSCallback callback) {
        success(Build.MODEL, "设备型号", callback);
    }

    @JSMethod
    public void networkStatus(JSCallback callback) {
        // The value comes straight from DefaultNameUtils and is passed through unchanged.
        success(DefaultNameUtils.getNetworkType(),"网络状态",callback);
    }

    private void success(Object result, String msg, JSCallback callback) {
        if (null != callback) {
            callback.invoke(ResultMaps.makeSuccess(result, msg));
        }
    }
}
