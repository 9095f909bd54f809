/*
 * Starts a QR scan from JavaScript and returns the scan result to the JavaScript caller. qrScan
 * stores the caller's callback and requests camera permission, plus storage permission before
 * Android Q. When permission is granted, the subclass's openHWQRPage opens the scanner; when it is
 * refused, the user sees a toast. Activity results then reach the subclass's onActivityRes
 * together with the stored callback. The pending permission subscription is disposed when the
 * activity is destroyed.
 */
package com.eldero.android.weexlib.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class QRCodeModule extends WXModule {

    /**
     * Holds the callback from the latest qrScan call. Each new call replaces it, and it stays null
     * until the first call.
     */
    private JSCallback mCallback;
    /**
     * Holds the latest permission subscription so that onActivityDestroy can dispose it. Each
     * qrScan call overwrites it.
     */
    private Disposable mDisposable;

    public abstract void onActivityRes(JSCallback mCallback, int requestCode, int resultCode, Intent data);

    public abstract void openHWQRPage(Activity context);

    @JSMethod
    public void qrScan(JSCallback mCallback) {
        this.mCallback = mCallback;

        Activity activity = (Activity) mWXSDKInstance.getContext();
        // From API 29 (Q) on, only the camera permission is requested.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // RxPermissions emits true only when every listed permission is granted.
        mDisposable = new RxPermissions(activity).request(permissions)
                .subscribe(granted -> handlePermissionResult(activity, granted));
    }

    private void handlePermissionResult(Activity activity, Boolean granted) throws Exception {
        if (granted) {
            intentQRCode(activity);
        } else {
            // On denial the JavaScript callback is never invoked, so the caller receives no reply.
            ToastUtils.showTextShort("您已拒绝权限，无法使用二维码组件");
        }
    }

    private void intentQRCode(Activity activity) {
        openHWQRPage(activity);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded whatever its request code, so the subclass must check
        // the request code itself.
        onActivityRes(mCallback,requestCode, resultCode, data);
    }
}
