/*
 * Callback interface whose methods all default to no-ops, so an implementer overrides only the
 * events it handles.
 */
package com.eldero.android.product.tianjin.login.fingerprint;

/**
 * FingerprintVerifyManager 的结果回调。登录页与设置页各用一组名字，两组都会被调用：
 * 成功 onSuccess / onAuthenticated，硬件不可用 onHwUnavailable / onHardwareUnavailable，
 * 未录入指纹 onNotEnabled，验证失败 onFailed，取消 onCancel，改用密码 onUsePassword。
 */
public interface FingerprintCallback {
    /**
     * Called after the prompt dialog is shown and just before the fingerprint scan starts.
     */
    default void onAuthStart() {
    }

    default void onSuccess() {
    }

    default void onAuthenticated() {
    }

    default void onFailed() {
    }

    default void onCancel() {
    }

    default void onUsePassword() {
    }

    default void onHwUnavailable() {
    }

    default void onHardwareUnavailable() {
    }

    default void onNotEnabled() {
    }
}
