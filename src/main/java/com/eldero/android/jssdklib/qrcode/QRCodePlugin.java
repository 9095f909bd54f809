/*
 * Abstract QR scanning bridge. execute stores the caller's callback and, on the UI thread, asks
 * for camera access through RxPermissions. A grant calls the subclass's startScanActivity, and a
 * refusal only shows a toast. The scan Activity's result comes back through onActivityResult and
 * is passed, with the stored callback, to the subclass's handleScanResult, which must answer the
 * JavaScript side.
 */
package com.eldero.android.jssdklib.qrcode;

import android.content.Intent;
import android.os.Build;

import app.util.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public abstract class QRCodePlugin extends CordovaPlugin {

    /**
     * Overwritten by every execute call, whatever the action, so only the latest caller receives
     * the scan result.
     */
    public CallbackContext mCallbackContext;
    private Disposable mDisposable;

    private void launchPermissionRequest() {
        requestPermissions();
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            launchScanner();
        } else {
            // On refusal the stored callback is never answered.
            ToastUtils.showTextShort("您已拒绝权限，无法使用二维码组件");
        }
    }

    /**
     * From Android 13 (TIRAMISU) onward only CAMERA is requested, while older releases also ask
     * for READ_EXTERNAL_STORAGE. The subscription is kept so that onDestroy can dispose it.
     */
    public final void requestPermissions() {
        mDisposable = new RxPermissions(cordova.getActivity())
            .request(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[]{"android.permission.CAMERA"}
                    : new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"})
            .subscribe(granted -> {
                onPermissionResult(granted);
            });
    }

    public final void launchScanner() {
        startScanActivity(cordova);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        mCallbackContext = callbackContext;
        if ("getQRCode".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> {
                launchPermissionRequest();
            });
            return true;
        }
        return false;
    }

    public abstract void startScanActivity(CordovaInterface cordova);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked here, so handleScanResult sees every activity result
        // delivered to this plugin and must filter it itself.
        handleScanResult(requestCode, resultCode, data, mCallbackContext);
    }

    public abstract void handleScanResult(int requestCode, int resultCode, Intent data, CallbackContext callbackContext);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
