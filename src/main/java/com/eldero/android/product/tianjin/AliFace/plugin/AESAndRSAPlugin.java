/*
 * Exposes four Cordova actions that RSA- or AES-encrypt or decrypt the first string argument from
 * JavaScript and return the outcome in one JSON shape. execute picks the branch by action name and
 * stores the callback in a field. Each branch then answers through sendResult with code "200" on
 * success, or "300" on empty input or a caught exception. Because every answer uses the success
 * channel, the caller must read code to tell the two apart.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import com.eldero.android.product.config.BaseConfig;

import app.util.AesUtils;
import app.util.RsaUtils;
import app.util.StringUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *@describe  AES RSA插件
 */
public class AESAndRSAPlugin extends CordovaPlugin {

    /**
     * Overwritten at the start of every execute call and read by sendResult, so it always holds
     * the most recent caller's callback.
     */
    private CallbackContext callbackContext;


    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        // Stored before dispatch because sendResult takes no callback argument and must answer
        // this call.
        this.callbackContext = callbackContext;
        if ("elderoRSAEncryptWithParam".equals(action)) { //RSA加密
            // When no argument is passed, no reply is sent but true is still returned, so the
            // JavaScript callback never fires; the other three branches behave the same way.
            if (data != null && data.length() > 0) {
                String inputData = data.optString(0);
                if (!StringUtils.isEmpty(inputData)) {
                    try {
                        // Encrypts with the public key from BaseConfig, while the decrypt action
                        // uses the private key from BaseConfig, so text round-trips only if the
                        // two keys form a pair.
                        String EncryptStr = RsaUtils.encryptByPublicKey(inputData, BaseConfig.RSA_PUBLIC);
                        sendResult("200", EncryptStr, "加密成功");
                    } catch (Exception e) {
                        sendResult("300", "", "加密异常");
                        e.printStackTrace();
                    }
                } else {
                    sendResult("300", "", "加密内容不能为空");
                }
            }
            return true;

        } else if ("elderoRSADecodeWithParam".equals(action)) { //RSA解密
            if (data != null && data.length() > 0) {
                String inputData = data.optString(0);
                if (!StringUtils.isEmpty(inputData)) {
                    try {
                        String decrypt = RsaUtils.decryptByPrivateKey(inputData, BaseConfig.RSA_PRIVATE);
                        sendResult("200", decrypt, "解密成功");
                    } catch (Exception e) {
                        sendResult("300", "", "解密异常");
                        e.printStackTrace();
                    }
                } else {
                    sendResult("300", "", "解密内容不能为空");
                }
            }
            return true;

        } else if ("elderoAESEncryptWithParam".equals(action)) { //AES加密
            if (data != null && data.length() > 0) {
                String inputData = data.optString(0);
                if (!StringUtils.isEmpty(inputData)) {
                    // The AES encrypt and decrypt actions use the same literal key, so a value
                    // encrypted here can be decoded by the decrypt action.
                    String EncryptStr = AesUtils.encrypt(inputData, "AES_KEY_16_BYTES");
                    sendResult("200", EncryptStr, "加密成功");
                } else {
                    sendResult("300", "", "加密内容不能为空");
                }
            }
            return true;

        } else if ("elderoAESDecodeWithParam".equals(action)) { //AES解密
            if (data != null && data.length() > 0) {
                String inputData = data.optString(0);
                if (!StringUtils.isEmpty(inputData)) {
                    String decrypt = AesUtils.decrypt(inputData, "AES_KEY_16_BYTES");
                    sendResult("200", decrypt, "解密成功");
                } else {
                    sendResult("300", "", "解密内容不能为空");
                }
            }
            return true;

        }
        // Returning false tells Cordova the action is unknown, and Cordova reports that to the
        // caller as an error.
        return false;

    }

    /**
     * Replies through success even for "300" failures. A JSONException from put is only logged, so
     * the object may then lack the later keys.
     */
    public final void sendResult(String code, String result, String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("result", result);
            object.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackContext.success(object);
    }
}
