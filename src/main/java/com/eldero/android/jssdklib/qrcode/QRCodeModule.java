/*
 * Exposes a `qrScan` method to Weex scripts that asks for the camera permission through
 * RxPermissions. When the permission is granted it opens the scan screen for a result; when it is
 * refused it shows a toast. The script's callback is kept in a field so the result handler can
 * pass it to the subclass's `onActivityRes`. The permission subscription is disposed when the
 * activity is destroyed.
 */
package com.eldero.android.jssdklib.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

public abstract class QRCodeModule extends WXModule {

  private JSCallback mCallback;
  private Disposable mDisposable;

  @JSMethod
  public void qrScan(JSCallback callback) {
    // Only one callback is held, so a second scan started before the first returns replaces the
    // earlier callback.
    mCallback = callback;
    Activity activity = (Activity) mWXSDKInstance.getContext();
    mDisposable = new RxPermissions(activity)
        .request(Manifest.permission.CAMERA)
        .subscribe(granted -> {
          if (granted) {
            intentQRCode(activity);
          } else {
            ToastUtil.show("您已拒绝权限，无法使用二维码组件");
          }
        });
  }

  private void intentQRCode(Activity activity) {
    Intent intent = new Intent(activity, CaptureActivity.class);
    // The request code is 1, but `onActivityResult` forwards every result to the subclass, so
    // `onActivityRes` must check the request code itself.
    activity.startActivityForResult(intent, 1);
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
    onActivityRes(mCallback, requestCode, resultCode, data);
  }

  protected abstract void onActivityRes(JSCallback callback, int requestCode, int resultCode, Intent data);
}
