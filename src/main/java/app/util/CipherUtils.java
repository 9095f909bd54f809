/*
 * Provides lowercase-hex MD5 strings under several names, AES encryption and decryption with a key
 * and optional IV, and RSA decryption handed to RsaUtils. encrypt(String), digest, encode, hash
 * and createSign all call md5, so they give identical output for identical input. Each AES call
 * builds a fresh Cipher through aes. Failures never throw: md5 returns an empty string and the
 * other methods return null.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口令牌、签名摘要与数据加解密
 * tokenuuid = encrypt(时间戳 + 盐 + uuid)：32 位小写 MD5（digest、encode、hash、md5、createSign 同一摘要），
 * 服务端以请求中的 uniquecode 与 uuid/udid 重新计算并比对。
 */
public class CipherUtils {

    // 令牌摘要
    public static String encrypt(String content) {
        return md5(content);
    }

    public static String digest(String content) {
        return md5(content);
    }

    public static String encode(String content) {
        return md5(content);
    }

    public static String hash(String content) {
        return md5(content);
    }

    // 签名：userId + appmark + time 的摘要
    public static String createSign(String content) {
        return md5(content);
    }

    public static String md5(String content) {
        if (content == null) {
            return "";
        }
        try {
            // UTF-8 bytes are hashed, and each byte is masked with 0xFF so negative bytes print as
            // two hex digits, giving 32 characters in all.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * AES 加密，iv 为空时 ECB，否则 CBC；结果 Base64
     */
    public static String encrypt(String content, String key, String iv) {
        if (content == null) {
            return null;
        }
        try {
            Cipher cipher = aes(Cipher.ENCRYPT_MODE, key, iv);
            // Output is single-line Base64, which decrypt reads back with Base64.DEFAULT.
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * AES 解密，失败返回 null
     */
    public static String decrypt(String content, String key, String iv) {
        if (content == null) {
            return null;
        }
        try {
            Cipher cipher = aes(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 返回数据解密：RSA 私钥（Base64 PKCS#8），失败返回 null
     */
    public static String decrypt(String content, String privateKey) {
        if (content == null) {
            return null;
        }
        String plain = RsaUtils.decryptByPrivateKey(content, privateKey);
        // An empty result from RsaUtils is reported as null, the same failure value the AES
        // decrypt uses.
        return plain.isEmpty() ? null : plain;
    }

    private static Cipher aes(int mode, String key, String iv) throws Exception {
        // Key and IV both pass through pad16, so any string yields exactly 16 bytes and AES-128 is
        // used.
        SecretKeySpec keySpec = new SecretKeySpec(pad16(key), "AES");
        Cipher cipher;
        if (iv == null || iv.isEmpty()) {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, keySpec);
        } else {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, keySpec, new IvParameterSpec(pad16(iv)));
        }
        return cipher;
    }

    // 密钥不足 16 字节补 0，超出截断
    private static byte[] pad16(String key) {
        byte[] out = new byte[16];
        byte[] in = (key == null ? "" : key).getBytes(StandardCharsets.UTF_8);
        // Example: key "abc" gives its 3 bytes followed by 13 zero bytes; a 20-byte key keeps only
        // its first 16 bytes, which can cut a multi-byte UTF-8 character.
        System.arraycopy(in, 0, out, 0, Math.min(16, in.length));
        return out;
    }
}
