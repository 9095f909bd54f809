/*
 * Abstract Weex module that starts fingerprint or face verification from JS and reports the
 * outcome later. Each auth call stores its JSCallback in one shared field and then hands off to a
 * subclass hook. The subclass finishes by calling one of the protected result methods, which
 * answer whichever callback was stored last, through ResultUtil success or error maps.
 */
package com.eldero.android.jssdklib.certify;

import com.eldero.android.utils.ResultUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SweepFaceModule extends WXModule{

    /**
     * Overwritten by every auth call, so if a second request starts before the first result
     * arrives, that result goes to the newer callback.
     */
    private JSCallback callback;

    //成功---------------------------------------------------------------------
    private void success(Object result, String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultUtil.success(result, msg));
        }
    }

    //失败---------------------------------------------------------------------
    private void error(JSCallback callback, String errcdesc) {
        if (callback != null) {
            callback.invoke(ResultUtil.error(errcdesc));
        }
    }

    @JSMethod
    public void authWithBiometrics(String param, JSCallback callback) {
        this.callback = callback;
        try {
            // 仅校验参数格式
            new JSONObject(param);
            onBiometrics();
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed parameters are reported straight to the caller, and the subclass hook is
            // not run.
            error(callback, e.getMessage());
        }
    }

    @JSMethod
    public void authWithFace(String param, JSCallback callback) {
        this.callback = callback;
        try {
            JSONObject jsonObject = new JSONObject(param);
            String name = jsonObject.optString("name");
            String idcard = jsonObject.optString("idcard");
            onSweepFace(name, idcard);
        } catch (JSONException e) {
            e.printStackTrace();
            error(callback, e.getMessage());
        }
    }

    protected abstract void onBiometrics();

    /**
     * Result methods do nothing until some auth call has stored a callback, because success and
     * error skip a null callback.
     */
    protected void onBiometricsResult() {
        success("", "指纹验证成功", callback);
    }

    protected abstract void onSweepFace(String name, String idcard);

    protected void onSweepFaceResult(String result) {
        success(result, "扫脸验证成功", callback);
    }

    protected void onSweepFaceResultFailed(String msg) {
        error(callback, msg);
    }

}
