/*
 * Bridges Weex calls for fingerprint and face checks to hooks that a subclass implements. Each
 * entry point first stores its callback in one shared field, then calls onBiometrics or
 * onSweepFace. The subclass later reports through onBiometricsResult, onSweepFaceResult or
 * onSweepFaceError, and each of these invokes that stored callback if it is not null. Because only
 * one callback is kept, a second call before the first finishes replaces it, and the earlier
 * caller then receives no result.
 */
package com.eldero.android.weexlib.certify;

import android.app.Activity;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.ui.ResultMaps;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生物识别业务
 */

public abstract class SweepFaceModule extends WXModule {

    public Activity activity;
    private JSCallback callback;

    @JSMethod
    public void authWithBiometrics(String json, JSCallback callback){
        this.callback = callback;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Runs only if the JSON parses. Otherwise the exception is printed and reported
            // through the stored callback.
            onBiometrics();
        } catch (JSONException e) {
            e.printStackTrace();
            onSweepFaceError(e.getMessage());
        }
    }

    @JSMethod
    public void authWithFace(String json, JSCallback callback) throws JSONException {
        this.callback = callback;
        // With no context the method returns before activity is set, and the stored callback is
        // never invoked.
        if(mWXSDKInstance.getContext()==null){
            return;
        }
        // activity is public so subclass hooks can reach it. The cast throws ClassCastException if
        // the Weex context is not an Activity.
        activity = (Activity) mWXSDKInstance.getContext();
        JSONObject jsonObject;
        try {
            // A parse failure is reported through the stored callback, and onSweepFace is not
            // called.
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            onSweepFaceError(e.getMessage());
            return;
        }
        String realnameauth = jsonObject.optString("name");
        String identity = jsonObject.optString("idcard");
        onSweepFace(realnameauth,identity);
    }

    public abstract void onBiometrics();
    public abstract void onSweepFace(String realnameauth, String identity);

    /**
     * Sends a success result that carries only the fixed fingerprint message and no payload.
     */
    public void onBiometricsResult(){
        if(callback!=null){
            callback.invoke(ResultMaps.makeSuccessMessage("指纹验证成功"));
        }
    }

    public void onSweepFaceError(String msg){
        if(callback!=null){
            callback.invoke(ResultMaps.makeError(msg));
        }
    }

    /**
     * msg becomes the result payload, while the message text stays the fixed face success string.
     */
    public void onSweepFaceResult(String msg){
        if(callback!=null){
            callback.invoke(ResultMaps.makeSuccess(msg,"扫脸成功"));
        }
    }
}
