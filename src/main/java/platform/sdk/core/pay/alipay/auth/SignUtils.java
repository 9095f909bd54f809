/*
 * Builds the Alipay auth-login parameters and signs them. buildParamMap gives the three fixed
 * keys, and buildParamString sorts the keys and joins key=value pairs with &. sign signs that
 * joined string with SHA256withRSA, using a Base64 PKCS#8 private key, and returns "sign=" plus
 * the URL-encoded Base64 signature. Values are not encoded in the joined string, so the signed
 * text is exactly what the sort produces.
 */
package platform.sdk.core.pay.alipay.auth;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝授权登录参数：组装、按键排序拼接、RSA2（SHA256withRSA）签名
 */
public class SignUtils {

    public static Map<String, String> buildParamMap(String appId, String pid, String targetId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("pid", pid);
        params.put("target_id", targetId);
        return params;
    }

    /** 按键名排序后以 key=value&key=value 拼接 */
    public static String buildParamString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Sorting makes the string independent of HashMap order, e.g. {target_id=t, app_id=a,
        // pid=p} gives "app_id=a&pid=p&target_id=t".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(params.get(key));
        }
        return sb.toString();
    }

    /** 返回 sign=签名（URL 编码）；没有私钥时签名为空 */
    public static String sign(Map<String, String> params, String privateKey) {
        String sign = "";
        // A null or empty key skips signing, and the method returns just "sign=".
        if (privateKey != null && privateKey.length() > 0) {
            try {
                // The key text is decoded from Base64 into PKCS#8 bytes and turned into an RSA
                // private key.
                PrivateKey key = KeyFactory.getInstance("RSA")
                        .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(key);
                signature.update(buildParamString(params).getBytes("UTF-8"));
                // NO_WRAP keeps the Base64 on one line, and URL encoding then escapes +, / and =
                // so the value can go in a query string.
                sign = URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
            } catch (Exception e) {
                // Any failure here, such as bad Base64, a wrong key format or a missing algorithm,
                // becomes an unchecked exception that carries the cause.
                throw new IllegalStateException("RSA2 sign failed", e);
            }
        }
        return "sign=" + sign;
    }
}
