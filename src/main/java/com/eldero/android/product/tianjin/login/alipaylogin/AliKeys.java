/*
 * Holds the Alipay login values as compile-time strings: app id, merchant PID, PKCS8 merchant
 * private key and Alipay public key.
 */
package com.eldero.android.product.tianjin.login.alipaylogin;

public final class AliKeys {

    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    // 商户PID
    public static final String PID = "YOUR_ALIPAY_PID";

    // 商户私钥，pkcs8格式
    public static final String PRIVATE = "YOUR_ALIPAY_PRIVATE_KEY";

    // 支付宝公钥
    public static final String PUBLIC = "YOUR_ALIPAY_PUBLIC_KEY";
}
