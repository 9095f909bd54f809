/*
 * Exposes four Weex methods, for encryption and decryption in both plain and RSA form. Each one
 * forwards its raw params string and callback unchanged to an abstract hook that a subclass
 * implements. The module itself does no cryptography and never invokes the callback; the subclass
 * decides how results are returned.
 */
package com.eldero.android.weexlib.crypto;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * 安全加密模块
 */

public abstract class CryptoModule extends WXModule {

    public CryptoModule() {
    }

    /**
     * params is not parsed here, so checking its format is left to the subclass hook.
     */
    @JSMethod
    public void encrypt(String params, JSCallback callback) {
        encryptData(params,callback);
    }

    @JSMethod
    public void decrypt(String params, JSCallback callback) {
        decryptData(params,callback);
    }

    @JSMethod
    public void encryptRSA(String params, JSCallback callback) {
        encryptRSAData(params,callback);
    }

    @JSMethod
    public void decryptRSA(String params, JSCallback callback) {
        decryptRSAData(params,callback);
    }

    /**
     * 加密
     */
    public abstract void encryptData(String params, JSCallback callback);

    /**
     * 解密
     */
    public abstract void decryptData(String params, JSCallback callback);

    /**
     * RSA加密
     */
    public abstract void encryptRSAData(String params, JSCallback callback);

    /**
     * RSA解密
     */
    public abstract void decryptRSAData(String params, JSCallback callback);

}
