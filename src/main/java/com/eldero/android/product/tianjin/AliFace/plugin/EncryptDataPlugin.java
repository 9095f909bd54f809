/*
 * Exposes one Cordova action, encryptData, which encrypts or decrypts a string according to a type
 * code and replies through sendResult. execute first stores the callback context in a field and
 * then picks a branch. Each branch calls SecretKeyUtils or AesUtils and answers code 200 with the
 * output, or 300 with an empty payload. Types 5 and 100 pair a fresh key from generateRandomString
 * with a wrapped copy of that key, and types 6 and 200 unwrap it. sendResult reads the stored
 * context, so it only works after execute has set it.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.SecretKeyUtils;

import app.util.AesUtils;
import app.util.StringUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class EncryptDataPlugin extends CordovaPlugin {

    /**
     * Set on each encryptData call; sendResult replies through whichever context was stored last.
     */
    private CallbackContext callbackContext;
    /**
     * 62 characters; each key character is drawn uniformly from this set.
     */
    private String keyAlphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final SecureRandom secureRandom = new SecureRandom();

    // Random 16-character key used for AES encryption
    public String generateRandomString() {
        // Builds a 16-character key from 16 draws of secureRandom.nextInt(62), each index 0..61
        // mapped through keyAlphabet.
        char[] randomChars = new char[16];
        for (int i = 0; i < 16; i++) {
            int randomIndex = secureRandom.nextInt(keyAlphabet.length());
            randomChars[i] = keyAlphabet.charAt(randomIndex);
        }
        return String.valueOf(randomChars);
    }

    /**
     * Replies as {code, result:{data, aesKey}, msg} through success even for code 300, so callers
     * must check code rather than the callback path. A JSONException is only printed, and the
     * partly filled object is still sent.
     */
    public final void sendResult(String code, String data, String aesKey, String msg) {
        JSONObject resultObject = new JSONObject();
        JSONObject objectResult = new JSONObject();
        try {
            objectResult.put("data", data);
            objectResult.put("aesKey", aesKey);
            resultObject.put("code", code);
            resultObject.put("result", objectResult);
            resultObject.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackContext.success(resultObject);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Any other action returns false, which Cordova reports as an unrecognized action.
        if ("encryptData".equals(action)) {
            this.callbackContext = callbackContext;
            if (args != null && args.length() >= 1) {
                JSONObject paramsObject = args.optJSONObject(0);
                // Missing fields default to type 1 and to empty data and aesKey. An unknown type,
                // like missing arguments, sends no reply but still returns true.
                String type = paramsObject.optString("type", "1");
                String data = paramsObject.optString("data", "");//被加密/被解密
                String aesKey = paramsObject.optString("aesKey", "");
                switch (type){
                    //外部加密
                    case "1":
                        // Each single-step branch answers 200 only when the helper returns a
                        // non-empty string, treating an empty result as failure.
                        String result = SecretKeyUtils.encryptByOutPublicKey(data);
                        if (!StringUtils.isEmpty(result)) {
                            sendResult("200", result, "", "成功");
                        } else {
                            sendResult("300", "", "", "失败");
                        }
                        break;
                    //外部解密
                    case "2":
                        String result1 = SecretKeyUtils.decryptByOutPrivateKey(data);
                        if (!StringUtils.isEmpty(result1)) {
                            sendResult("200", result1, "", "成功");
                        } else {
                            sendResult("300", "", "", "失败");
                        }
                        break;
                    //内部加密
                    case "3":
                        // Types 3 and 4 use the same fixed key, BaseConfig.OUT_AESKEY, for both
                        // directions.
                        String result2 = AesUtils.encrypt(data, BaseConfig.OUT_AESKEY);
                        if (!StringUtils.isEmpty(result2)) {
                            sendResult("200", result2, "", "成功");
                        } else {
                            sendResult("300", "", "", "失败");
                        }
                        break;
                    //内部解密
                    case "4":
                        String result3 = AesUtils.decrypt(data, BaseConfig.OUT_AESKEY);
                        if (!StringUtils.isEmpty(result3)) {
                            sendResult("200", result3, "", "成功");
                        } else {
                            sendResult("300", "", "", "失败");
                        }
                        break;
                    //接口加密
                    case "5":
                        // The data is encrypted with a fresh random key, and that key is itself
                        // encrypted with encryptByOutPublicKey. The reply carries the ciphertext
                        // in data and the wrapped key in aesKey, e.g. {code:200,
                        // result:{data:<ciphertext>, aesKey:<wrapped key>}}.
                        String aes = generateRandomString();
                        String data1 = AesUtils.encrypt(data, aes);
                        String rsa1 = SecretKeyUtils.encryptByOutPublicKey(aes);
                        if (!StringUtils.isEmpty(data1) && !StringUtils.isEmpty(rsa1)) {
                            sendResult("200", data1, rsa1, "成功");
                        } else {
                            sendResult("300", "", "", "失败");
                        }
                        break;
                    //接口解密
                    case "6":
                        // Both the ciphertext and the wrapped key are required. The key is
                        // unwrapped first and only then used to decrypt data, and each stage has
                        // its own failure message.
                        if (StringUtils.isEmpty(data) || StringUtils.isEmpty(aesKey)) {
                            sendResult("300", "", "", "密钥不能为空");
                            break;
                        }
                        String decryptedAesKey = SecretKeyUtils.decryptByOutPrivateKey(aesKey);
                        if (StringUtils.isEmpty(decryptedAesKey)) {
                            sendResult("300", "", "", "解密失败");
                            break;
                        }
                        String result4 = AesUtils.decrypt(data, decryptedAesKey);
                        if (!StringUtils.isEmpty(result4)) {
                            sendResult("200", result4, "", "成功");
                        } else {
                            sendResult("300", "", "", "失败");
                        }
                        break;
                        //内部接口加密
                    case "100":
                        String aes1 = generateRandomString();
                        String data2 = AesUtils.encrypt(data, aes1);
                        // Same as type 5, except the key is wrapped with encryptByPublicKey
                        // instead of encryptByOutPublicKey.
                        String rsa2 = SecretKeyUtils.encryptByPublicKey(aes1);
                        if (!StringUtils.isEmpty(data2) && !StringUtils.isEmpty(rsa2)) {
                            sendResult("200", data2, rsa2, "成功");
                        } else {
                            sendResult("300", "", "", "失败");
                        }
                        break;
                        //接口解密
                        case "200":
                            if (StringUtils.isEmpty(data) || StringUtils.isEmpty(aesKey)) {
                                sendResult("300", "", "", "密钥不能为空");
                                break;
                            }
                            // Mirrors type 6 but unwraps the key with decryptByPrivateKey instead
                            // of decryptByOutPrivateKey.
                            String internalDecryptedAesKey = SecretKeyUtils.decryptByPrivateKey(aesKey);
                            if (StringUtils.isEmpty(internalDecryptedAesKey)) {
                                sendResult("300", "", "", "解密失败");
                                break;
                            }
                            String result6 = AesUtils.decrypt(data, internalDecryptedAesKey);
                            if (!StringUtils.isEmpty(result6)) {
                                sendResult("200", result6, "", "成功");
                            } else {
                                sendResult("300", "", "", "失败");
                            }
                            break;
                    default:
                        break;
                }
            }
            return true;
        }
        return false;
    }

}
