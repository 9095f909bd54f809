/*
 * Overrides the base QR plugin so scanning uses the HMS scan activity without the album option,
 * and answers with the decoded text. When no code comes back, it only shows a toast and leaves the
 * callback unanswered.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.jssdklib.qrcode.QRCodePlugin;
import com.eldero.android.product.tianjin.huaweiqrcode.activity.HWQRActivity;
import com.huawei.hms.ml.scan.HmsScan;

import app.util.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;

public class NewQRCodePlugin extends QRCodePlugin {

    @Override
    public void startScanActivity(CordovaInterface cordova) {
        //不使用相册
        Activity activity = cordova.getActivity();
        Intent intent = new Intent(activity, HWQRActivity.class);
        intent.putExtra("ISHAVEPIC", false);
        cordova.startActivityForResult(this, intent, 1);
    }

    @Override
    public void handleScanResult(int requestCode, int resultCode, Intent data, CallbackContext callbackContext) {
        if (data != null) {
            HmsScan scan = data.getParcelableExtra("scanResult");
            if (scan != null) {
                // originalValue is the raw decoded content of the code, sent as a plain string.
                callbackContext.success(scan.originalValue);
            } else {
                ToastUtils.showTextShort("未识别到有效二维码");
            }
        } else {
            ToastUtils.showTextShort("未识别到有效二维码");
        }

    }
}
