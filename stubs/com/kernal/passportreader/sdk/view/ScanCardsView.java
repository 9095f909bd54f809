// Stand-in for the Kernal passport-reader SDK ScanCardsView (camera + card recognition engine).
// There is no licensed engine here: starting the camera reports the engine's authorisation error.
package com.kernal.passportreader.sdk.view;

import android.content.Context;
import android.widget.FrameLayout;

import scan.core.callback.ScanCallback;

public class ScanCardsView extends FrameLayout {
    public static final String UNLICENSED = "识别引擎未授权";

    private ScanCallback callback;

    public ScanCardsView(Context context) {
        super(context);
    }

    public void setIScan(ScanCallback callback) {
        this.callback = callback;
    }

    public void startCamera() {
        if (callback != null) {
            callback.authOCRIdCardError(UNLICENSED);
        }
    }

    public void stopCamera() {
    }

    public void destroyService() {
    }

    public void managerFlashLight(boolean on) {
    }

    public void managerSpotDection(boolean on) {
    }
}
