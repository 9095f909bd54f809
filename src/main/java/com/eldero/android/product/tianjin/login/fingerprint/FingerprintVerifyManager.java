/*
 * Runs one fingerprint check through the platform FingerprintManager, configured by the nested
 * Builder. startVerify first reports missing hardware or no enrolled fingerprints; otherwise it
 * shows a dialog and starts authentication. One CancellationSignal is shared by the dialog's
 * use-password button, the failure path and the error callback. The dialog is dismissed on every
 * scan outcome, and errors that follow a cancel the code made itself are not reported again.
 */
package com.eldero.android.product.tianjin.login.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.login.fingerprint.uitls.CipherHelper;

import javax.crypto.Cipher;

import app.ui.dialog.ConfirmDialog;

/**
 * 指纹验证：检查硬件与已录入的指纹，弹出提示框并用系统指纹服务验证（密钥库可用时带上 CipherHelper 的 Cipher）。
 * 一次不匹配即报失败并结束这次验证。
 */
public class FingerprintVerifyManager {

    public static class Builder {
        private final Activity activity;
        /**
         * Empty default, so startVerify can call the callback without a null check when
         * setCallback is never used.
         */
        private FingerprintCallback callback = new FingerprintCallback() {
        };

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCallback(FingerprintCallback callback) {
            this.callback = callback;
            return this;
        }

        public void show() {
            startVerify();
        }

        @SuppressWarnings("deprecation")
        public void startVerify() {
            FingerprintManager manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
            if (manager == null || !manager.isHardwareDetected()) {
                // Both hardware-unavailable names are called, so an implementer may override
                // either one.
                callback.onHwUnavailable();
                callback.onHardwareUnavailable();
                return;
            }
            if (!manager.hasEnrolledFingerprints()) {
                callback.onNotEnabled();
                return;
            }
            // One signal per attempt: cancelling it stops the scan, and its state later tells the
            // error callback whether the stop came from this code.
            CancellationSignal signal = new CancellationSignal();
            ConfirmDialog dialog = new ConfirmDialog.Builder(activity)
                    .setTitle("指纹验证")
                    .setMessage("请验证已有指纹")
                    .setNegativeButton(activity.getString(R.string.fingerprint_usepwd), (which, text, value) -> {
                        signal.cancel();
                        callback.onUsePassword();
                    })
                    .create(false);
            dialog.show();
            callback.onAuthStart();
            // cryptoObject() may return null, in which case authentication runs without a cipher.
            manager.authenticate(cryptoObject(), signal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    dialog.dismiss();
                    callback.onSuccess();
                    callback.onAuthenticated();
                }

                @Override
                public void onAuthenticationFailed() {
                    dialog.dismiss();
                    // A single mismatch ends the attempt, because cancelling stops further reads;
                    // the error callback that may follow is suppressed by the isCanceled check
                    // below.
                    signal.cancel();
                    callback.onFailed();
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    dialog.dismiss();
                    // Covers the use-password button and the failure path, which both cancel the
                    // signal and have already reported their outcome.
                    if (signal.isCanceled()) {
                        return;
                    }
                    // Only system or user cancellation maps to onCancel; any other error, such as
                    // a lockout, is reported as onFailed.
                    if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                            || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                        callback.onCancel();
                    } else {
                        callback.onFailed();
                    }
                }
            }, null);
        }

        @SuppressWarnings("deprecation")
        private FingerprintManager.CryptoObject cryptoObject() {
            try {
                Cipher cipher = new CipherHelper().getCipher();
                return cipher == null ? null : new FingerprintManager.CryptoObject(cipher);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
