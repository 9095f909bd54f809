/*
 * Answers Weex JavaScript queries about the device, passing one value per call through
 * ResultUtil.successResult: the platform name, the model, an identifier and connectivity. Only the
 * identifier call needs READ_PHONE_STATE. It requests that permission through RxPermissions and
 * keeps the subscription so onActivityDestroy can dispose it.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.eldero.android.complat.utils.DeviceUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.util.ResultUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

/**
 * 设备信息接口（电话状态权限）
 */
public class DeviceModule extends WXModule {
    /**
     * Holds the subscription from the latest deviceUUID permission request; each call replaces it.
     */
    private Disposable mDisposable;
    /**
     * 成功回调
     */
    private void success(Object data, String fun, JSCallback cb){
        if(cb != null){
            cb.invoke(ResultUtil.successResult(data, fun));
        }
    }

    /***
     * 导出给JS端的 设备类型，android或者ios
     * @param callback
     */
    @JSMethod
    public void deviceType(JSCallback callback){
        success("android", "", callback);
    }
    /***
     * 导出给JS端的 设备型号
     * @param callback
     */
    @JSMethod
    public void deviceModel(JSCallback callback){
        success(Build.MODEL, "", callback);
    }
    /***
     * 导出给JS端的 设备唯一标识
     * @param callback
     */
    @JSMethod
    public void deviceUUID(JSCallback callback){
        // Without a context the callback is never invoked.
        if(mWXSDKInstance.getContext() == null){
          return;
        }
        // The cast requires the Weex instance's context to be an Activity, which RxPermissions is
        // built from.
        Activity act = (Activity) mWXSDKInstance.getContext();
        mDisposable = new RxPermissions(act)
            .request(Manifest.permission.READ_PHONE_STATE)
            .subscribe(granted -> {
                // On denial only a toast appears, and the JS callback receives nothing.
                if (granted) {//申请成功
                    success(DeviceUtils.getUUID(), "", callback);
                } else {//申请失败
                    ToastUtil.showToast("您已拒绝权限，无法使用该组件");
                }
            });
    }
    /***
     * 导出给JS端的 网络连接是否可用
     * @param callback
     */
    @JSMethod
    public void networkStatus(JSCallback callback){
       success(NetworkUtils.isConnected(), "", callback);
    }

    /**
     * Disposing stops a pending permission result from reaching the callback after the activity is
     * gone.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if(mDisposable != null){
            mDisposable.dispose();
        }
    }
}
