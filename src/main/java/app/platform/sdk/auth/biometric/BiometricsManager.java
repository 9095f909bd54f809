/*
 * Starts an owner check as soon as the builder builds. Fingerprint scanning is used when the
 * hardware exists and a finger is enrolled; otherwise the lock screen confirm page opens.
 * Fingerprint outcomes go straight to the AuthCallback, while the lock screen result arrives in
 * the activity's onActivityResult. The returned manager holds only the cancellation signal used by
 * the fingerprint path.
 */
package app.platform.sdk.auth.biometric;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * 指纹验证：有指纹时用 FingerprintManager 验证；没有录入指纹时改用锁屏密码页，
 * 其结果以 BiometricsConstants.REQUEST_CODE 回到页面的 onActivityResult
 */
public class BiometricsManager {
    /**
     * Passed to the fingerprint call; cancelling it stops fingerprint scanning but does nothing to
     * a lock screen page already started.
     */
    private final CancellationSignal cancellationSignal = new CancellationSignal();

    /**
     * Private, so instances come only from Builder.build.
     */
    private BiometricsManager() {
    }

    public void cancel() {
        cancellationSignal.cancel();
    }

    public static class Builder {
        private final Activity activity;
        private AuthCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Must be set before build. Every outcome calls it without a null check, and the
         * no-lock-screen case calls onCancel inside build itself.
         */
        public Builder setCallback(AuthCallback callback) {
            this.callback = callback;
            return this;
        }

        /** 建好即开始验证 */
        public BiometricsManager build() {
            BiometricsManager manager = new BiometricsManager();
            FingerprintManager fingerprint = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
            // If any of the three conditions fails, fingerprint is skipped and control falls
            // through to the lock screen path.
            if (fingerprint != null && fingerprint.isHardwareDetected() && fingerprint.hasEnrolledFingerprints()) {
                // Passes no crypto object and a null handler, so the callbacks run on the main
                // looper.
                fingerprint.authenticate(null, manager.cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // Fires for a finger that does not match. Scanning continues, so this can
                        // fire several times before a final result.
                        callback.onFailed();
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        callback.onHelp();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Every error is reported as onCancel, whatever the error code.
                        callback.onCancel();
                    }
                }, null);
                return manager;
            }
            KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            // The intent is null when the keyguard service is missing or when the device has no
            // secure lock screen.
            Intent intent = keyguard == null ? null : keyguard.createConfirmDeviceCredentialIntent(null, null);
            if (intent != null) {
                activity.startActivityForResult(intent, BiometricsConstants.REQUEST_CODE);
            } else {
                // Nothing can verify the user here, so onCancel runs synchronously, before build
                // returns.
                callback.onCancel();
            }
            return manager;
        }
    }
}
