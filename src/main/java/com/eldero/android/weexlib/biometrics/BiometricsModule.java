/*
 * Exposes fingerprint support to Weex JavaScript: one method reports whether fingerprint hardware
 * is present, and the other builds a BiometricsManager whose success and cancel events are passed
 * to the caller's JS callback. The same callback is kept in a field, so a later onActivityResult
 * for BiometricsConstants.REQUEST_CODE can also report to it. That path reports nothing until
 * authWithBiometrics has stored a callback. The built manager is kept so that onActivityDestroy
 * can cancel it.
 */
package com.eldero.android.weexlib.biometrics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.platform.sdk.auth.biometric.AuthCallback;
import app.platform.sdk.auth.biometric.BiometricsConstants;
import app.platform.sdk.auth.biometric.BiometricsManager;
import app.ui.ResultMaps;

public class BiometricsModule extends WXModule {

    /**
     * Null until authWithBiometrics reaches build(); a null value is checked before cancelling on
     * destroy.
     */
    private BiometricsManager manager;
    /**
     * Set by authWithBiometrics and read by onActivityResult; each new call replaces the previous
     * callback.
     */
    private JSCallback callback;

    @JSMethod
    public void biometricsAvaliable(final JSCallback callback) {
        // With no context the method returns without invoking the callback at all.
        if (mWXSDKInstance.getContext() == null) return;
        // FingerprintManager exists only from API 23 (M), so older devices are reported as
        // unavailable before the service lookup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.invoke(ResultMaps.makeError("指纹模块不可用"));
            }
            return;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) mWXSDKInstance.getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        // isHardwareDetected checks only for a sensor, so a device with no enrolled fingerprints
        // is still reported as available.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            if (callback != null) {
                callback.invoke(ResultMaps.makeError("指纹模块不可用"));
            }
            return;
        }
        if (callback != null) {
            callback.invoke(ResultMaps.makeSuccessMessage("指纹模块可用"));
        }
    }


    @JSMethod
    public void authWithBiometrics(final JSCallback jsCallback) {
        // Stored before the context check, so onActivityResult can reach this callback even when
        // no manager is built.
        callback = jsCallback;
        if (mWXSDKInstance.getContext() == null) return;
        Activity context = (Activity) mWXSDKInstance.getContext();
        BiometricsManager.Builder builder = new BiometricsManager.Builder(context);
        builder.setCallback(new AuthCallback() {
            @Override
            public void onSuccess() {
                if (jsCallback != null) {
                    jsCallback.invoke(ResultMaps.makeSuccessMessage("验证成功"));
                    return;
                }
            }

            // Failed and help events send nothing to JS, so the caller waits for a success or
            // cancel message.
            @Override
            public void onFailed() {}

            @Override
            public void onHelp() {}

            @Override
            public void onCancel() {
                if (jsCallback != null) {
                    jsCallback.invoke(ResultMaps.makeError("取消指纹识别"));
                    return;
                }
            }
        });
        manager = builder.build();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BiometricsConstants.REQUEST_CODE) {
            // -1 is Activity.RESULT_OK; any other result code, such as RESULT_CANCELED (0), is
            // reported as a cancellation.
            if (resultCode == -1) {
                if (callback != null) {
                    callback.invoke(ResultMaps.makeSuccessMessage("验证成功"));
                }
            } else {
                if (callback != null) {
                    callback.invoke(ResultMaps.makeError("取消指纹识别"));
                }
            }
        }

    }

    @Override
    public void onActivityDestroy() {
        if (manager != null) {
            // Cancelled before super.onActivityDestroy so that authentication does not outlive the
            // activity.
            manager.cancel();
        }
        super.onActivityDestroy();
    }
}
