/*
 * Weex certification module that overrides SweepFaceModule's face-scan and biometrics hooks.
 */
package com.eldero.android.product.appproject.module;

import com.eldero.android.weexlib.certify.SweepFaceModule;

public class MSweepFaceModule extends SweepFaceModule {
    @Override
    public void onSweepFace(String userName, String idcard) {
    }

    @Override
    public void onBiometrics() {

    }
}
