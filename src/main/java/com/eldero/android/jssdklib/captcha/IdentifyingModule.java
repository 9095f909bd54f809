/*
 * Reads width and height from a JSON string and returns a captcha built by the shared
 * CaptchaManager to the callback, wrapped by ResultUtil.success with an empty message.
 */
package com.eldero.android.jssdklib.captcha;

import com.eldero.android.utils.ResultUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentifyingModule extends WXModule {
    //成功---------------------------------------------------------------------
    private void success(Object result, String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultUtil.success(result, msg));
        }
    }

    @JSMethod
    public void generateCaptchaWithSize(String param, JSCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            // optInt yields 0 for a missing key, so {"width":120} asks for a 120 by 0 captcha.
            int w = jsonObject.optInt("width");
            int h = jsonObject.optInt("height");
            success(CaptchaManager.getInstance().createCaptcha(w, h), "", callback);
        } catch (JSONException e) {
            // On malformed JSON only the stack trace is printed and the callback is not invoked.
            e.printStackTrace();
        }
    }
}
