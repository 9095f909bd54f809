package com.eldero.android.product.appproject.module;

import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.weexlib.crypto.CryptoModule;
import com.taobao.weex.bridge.JSCallback;

import app.ui.ResultMaps;
import app.util.AesUtils;
import app.util.RsaUtils;
import app.util.StringUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TjAcryptoMoudule extends CryptoModule {
    private void success(Object result, JSCallback jsCallback) {
        if (jsCallback != null) {
            Map<String, Object> resultMap = ResultMaps.makeSuccess(result, "");
            jsCallback.invoke(resultMap);
        }
    }

    private void error(String message, JSCallback jsCallback) {
        if (jsCallback != null) {
            jsCallback.invoke(ResultMaps.makeError(message));
        }
    }

    @Override
    public void decryptData(String params, JSCallback jsCallback) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(params);
            String key = jsonObject.optString("key");
            String string = jsonObject.optString("data");
            if (!StringUtils.isEmpty(key)) {
                result = AesUtils.decrypt(string, key);
            } else {
                result = AesUtils.decrypt(string, "YOUR_AES_KEY_16B");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        success(result, jsCallback);
    }

    @Override
    public void encryptData(String params, JSCallback jsCallback) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(params);
            String key = jsonObject.optString("key");
            String string = jsonObject.optString("data");
            if (!StringUtils.isEmpty(key)) {
                result = AesUtils.encrypt(string, key);
            } else {
                result = AesUtils.encrypt(string, "YOUR_AES_KEY_16B");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        success(result, jsCallback);
    }

    @Override
    public void decryptRSAData(String params, JSCallback jsCallback) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(params);
            String key = jsonObject.optString("key");
            String string = jsonObject.optString("data");
            if (!StringUtils.isEmpty(key)) {
                result = getDecodeRSAStr(string, key);
            } else {
                result = getDecodeRSAStr(string, BaseConfig.RSA_PRIVATE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (result == null) {
            error("RSA decryption failed", jsCallback);
            return;
        }
        success(result, jsCallback);
    }

    @Override
    public void encryptRSAData(String params, JSCallback jsCallback) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(params);
            String key = jsonObject.optString("key");
            String string = jsonObject.optString("data");
            if (!StringUtils.isEmpty(key)) {
                result = getEncodeRSAStr(string, key);
            } else {
                result = getEncodeRSAStr(string, BaseConfig.RSA_PUBLIC);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        success(result, jsCallback);
    }


    // 数据加密
    private String getEncodeRSAStr(String string, String rsaPublic) {
        String s = "";
        if (!StringUtils.isEmpty(string)) {
            try {
                s = RsaUtils.encryptByPublicKey(string, rsaPublic);
                // 结果为空时再加密一次
                if (StringUtils.isEmpty(s)) {
                    s = RsaUtils.encryptByPublicKey(string, rsaPublic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return s;
    }

    // 数据解密
    private String getDecodeRSAStr(String string, String rsaPrivate) {
        if (!StringUtils.isEmpty(string)) {
            try {
                // RsaUtils answers "" when the data cannot be decrypted.
                String s = RsaUtils.decryptByPrivateKey(string, rsaPrivate);
                return StringUtils.isEmpty(s) ? null : s;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return "";
    }
}
