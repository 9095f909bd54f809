/*
 * Gives Weex pages AES and RSA encryption and decryption. Each bridge method parses a JSON string
 * holding key and data, and uses the supplied key when it is non-empty or a built-in default
 * otherwise, with the RSA pair coming from BaseConfig. Answers go through the success and error
 * helpers, which do nothing when the callback is null. Malformed JSON leaves the result as an
 * empty string, which is still sent as success.
 */
package com.eldero.android.product.appproject.module;

import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.weexlib.crypto.CryptoModule;
import com.taobao.weex.bridge.JSCallback;

import app.ui.ResultMaps;
import app.util.AesUtils;
import app.util.RsaUtils;
import app.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TjAcryptoMoudule extends CryptoModule {
    private void success(Object result, JSCallback jsCallback) {
        if (jsCallback != null) {
            jsCallback.invoke(ResultMaps.makeSuccess(result, ""));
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
            String data = jsonObject.optString("data");
            if (!StringUtils.isEmpty(key)) {
                result = AesUtils.decrypt(data, key);
            } else {
                result = AesUtils.decrypt(data, "YOUR_AES_KEY_16B");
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
            String data = jsonObject.optString("data");
            if (!StringUtils.isEmpty(key)) {
                result = AesUtils.encrypt(data, key);
            } else {
                result = AesUtils.encrypt(data, "YOUR_AES_KEY_16B");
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
            String data = jsonObject.optString("data");
            if (!StringUtils.isEmpty(key)) {
                result = getDecodeRSAStr(data, key);
            } else {
                result = getDecodeRSAStr(data, BaseConfig.RSA_PRIVATE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null result means decryption yielded nothing or threw; it is the only case sent to the
        // page as an error.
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
            String data = jsonObject.optString("data");
            if (!StringUtils.isEmpty(key)) {
                result = getEncodeRSAStr(data, key);
            } else {
                result = getEncodeRSAStr(data, BaseConfig.RSA_PUBLIC);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        success(result, jsCallback);
    }


    // 数据加密
    private String getEncodeRSAStr(String data, String rsaPublic) {
        // Empty data is not encrypted and yields "", as does an exception, which is only printed.
        String encrypted = "";
        if (!StringUtils.isEmpty(data)) {
            try {
                encrypted = RsaUtils.encryptByPublicKey(data, rsaPublic);
                // 结果为空时再加密一次
                if (StringUtils.isEmpty(encrypted)) {
                    // An empty result is retried once with the same inputs; if it is empty again,
                    // "" is returned.
                    encrypted = RsaUtils.encryptByPublicKey(data, rsaPublic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encrypted;
    }

    // 数据解密
    private String getDecodeRSAStr(String data, String rsaPrivate) {
        if (!StringUtils.isEmpty(data)) {
            try {
                // RsaUtils answers "" when the data cannot be decrypted.
                String decrypted = RsaUtils.decryptByPrivateKey(data, rsaPrivate);
                // An empty decryption is turned into null so decryptRSAData can report it as an
                // error.
                return StringUtils.isEmpty(decrypted) ? null : decrypted;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // Empty input is not an error here: it returns "" rather than null and is sent as success.
        return "";
    }
}
