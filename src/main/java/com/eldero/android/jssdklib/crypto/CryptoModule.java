/*
 * Exposes AES encryption and decryption to Weex JavaScript. Each call parses a JSON string holding
 * "key" and "data", runs an AES/ECB/PKCS5Padding cipher keyed by the key string's bytes, and
 * answers through the callback. Ciphertext travels as a lowercase hex string: encrypt produces it,
 * and decrypt parses it back to bytes before decoding the plaintext as UTF-8. Any exception
 * becomes an error result with an empty message.
 */
package com.eldero.android.jssdklib.crypto;

import com.eldero.android.util.ResultUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class CryptoModule extends WXModule {

    /**
     * Wraps the message with ResultUtil.errorResult; nothing is sent when no callback was passed.
     */
    private void error(String msg, JSCallback cb){
        if(cb != null){
            cb.invoke(ResultUtil.errorResult(msg));
        }
    }
    /**
     * Sends data as a success result with an empty second argument; a null callback is skipped.
     */
    private void success(Object data, JSCallback cb){
        if(cb != null){
            cb.invoke(ResultUtil.successResult(data, ""));
        }
    }

    /**
     *  导出给JS端的jsSdkAES 解密方法
     */
    @JSMethod
    public void decrypt(String params, JSCallback callback) {
        try{
            JSONObject jsonParam = new JSONObject(params);
            String key = jsonParam.optString("key");
            String data = jsonParam.optString("data");
            // Two hex characters make one byte, so "0aff" gives 2 bytes. An odd trailing character
            // is dropped by the integer division, and a non-hex pair throws, which is caught
            // below.
            int length = data.length() / 2;
            byte[] byteArray = new byte[length];
            for (int i = 0; i < length; i++) {
                int start = i * 2;
                // Parsing in base 16 yields 0–255, and byteValue wraps values above 127, so "ff"
                // gives 255 and then -1, the original signed byte.
                byteArray[i] = Integer.valueOf(data.substring(start, start + 2), 16).byteValue();
            }
            // The key string's bytes in the platform default charset form the AES key, so
            // cipher.init rejects keys whose byte count is not an AES key size such as 16, 24 or
            // 32.
            SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(),"AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
            cipher.init(Cipher.DECRYPT_MODE, skeyspec);
            // doFinal strips PKCS5 padding; input that is not a whole number of 16-byte blocks, or
            // that ends in bad padding, throws and is reported as an error.
            byte[] result = cipher.doFinal(byteArray);
            success(new String(result, "utf-8"), callback);
        }catch (Exception e){
            error("", callback);
            e.printStackTrace();
        }
    }
    /**
     *  导出给JS端的jsSdkAES 加密方法
     **/
    @JSMethod
    public void encrypt(String params, JSCallback callback) {
        try{
            JSONObject jsonParam = new JSONObject(params);
            String key = jsonParam.optString("key");
            String data = jsonParam.optString("data");

            SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(),"AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
            // The plaintext is encoded with the default charset and padded to whole 16-byte
            // blocks, so 5 input bytes give 16 encrypted bytes and 32 hex characters.
            byte[] encrypted = cipher.doFinal(data.getBytes());

            StringBuilder sb = new StringBuilder(encrypted.length*2);
            for(byte b: encrypted) {
                // The mask maps a signed byte to 0–255, so -1 becomes 255 and then "ff". Values
                // below 16 get a leading zero so that every byte is exactly two digits, the layout
                // decrypt parses.
                int v = b & 0xFF;
                if(v < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(v));
            }
            success(sb.toString(), callback);
        }catch (Exception e){
            error("", callback);
            e.printStackTrace();
        }
    }
  }
