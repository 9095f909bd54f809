/*
 * Exposes captcha functions to Weex scripts. One method reads a width and height from JSON and
 * returns a captcha of that size from the shared generator. The other opens a dialog and reports
 * success only when the user confirms it. Both results go through success, which skips a null
 * callback.
 */
package com.eldero.android.weexlib.captcha;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.util.CaptchaGenerator;
import app.ui.dialog.CaptchaDialog;
import app.ui.ResultMaps;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码
 */

public class CaptchaModule extends WXModule {

    @JSMethod
    public void generateCaptchaWithSize(String json, JSCallback callback) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        // optInt gives 0 for a missing or non-numeric key, so a bad size reaches the generator as
        // 0.
        int width = jsonObject.optInt("width");
        int height = jsonObject.optInt("height");
        success(CaptchaGenerator.getInstance().createCaptcha(width,height),"",callback);
    }

    @JSMethod
    public void showCaptcha(JSCallback callback) {
        // Without a context no dialog is built and the callback is never invoked.
        if(mWXSDKInstance.getContext()==null){
            return;
        }
        CaptchaDialog.Builder builder = new CaptchaDialog.Builder(mWXSDKInstance.getContext());
        builder.setOnConfirmListener(()-> reportSuccess(callback));
        builder.create().show();
    }

    private void success(Object result, String msg, JSCallback callback) {
        if (null != callback) {
            callback.invoke(ResultMaps.makeSuccess(result, msg));
        }
    }

    private void reportSuccess(JSCallback callback) {
        success("","验证成功",callback);
    }
}
