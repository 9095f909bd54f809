/*
 * Receives the outcome of one owner check: success, failure, help or cancel.
 */
package app.platform.sdk.auth.biometric;

/**
 * 指纹验证结果回调
 */
public interface AuthCallback {
    void onSuccess();

    void onFailed();

    void onHelp();

    void onCancel();
}
