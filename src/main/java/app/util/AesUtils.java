/*
 * AES helpers that encrypt text to lowercase hex and decrypt hex back to UTF-8 text. The key is
 * cut or padded to 16 characters by padKey. bytesToHex and hexToBytes convert between cipher bytes
 * and hex text, and any failure inside encrypt or decrypt returns null.
 */
package app.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密/解密
 */
public class AesUtils {
    /**
     * byte 转 hex
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking with 0xFF maps negative bytes to 0..255, so -1 becomes 255 and prints as
            // "ff"; single digits get a leading 0, so 10 gives "0A".
            int value = aByte & 0xFF;
            String hex = Integer.toHexString(value);
            if (hex.length() == 1) {
                buffer.append(0).append(hex);
            } else {
                buffer.append(hex);
            }
        }
        return buffer.toString().toUpperCase();
    }

    /**
     * 对字符串进行 AES 解密
     */
    public static String decrypt(String source, String key) {
        key = padKey(key);
        if (null == key) {
            return null;
        }
        try {
            // After padKey the key has 16 characters, and ASCII encoding gives one byte each, so
            // the AES key is 16 bytes.
            String realKey = key.length() != 16 ? padKey(key) : key;
            byte[] keyByte = realKey.getBytes("ASCII");
            SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // source must be even-length hex; for odd length hexToBytes returns null, and the
            // exception that follows is caught and gives null.
            byte[] decryptedBytes = cipher.doFinal(hexToBytes(source));
            return new String(decryptedBytes, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 对字符串进行 AES 加密
     */
    public static String encrypt(String source, String key) {
        key = padKey(key);
        if (null == source || null == key) {
            return null;
        }
        try {
            String realKey = key.length() != 16 ? padKey(key) : key;
            byte[] keyByte = realKey.getBytes("ASCII");
            SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);//加密
            // bytesToHex yields uppercase, so it is lowercased here; decrypt accepts either case
            // because base-16 parsing does.
            return bytesToHex(cipher.doFinal(source.getBytes())).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * hex 转 byte
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        int length = hexString.length();
        // An odd length cannot split into byte pairs. A non-hex pair throws NumberFormatException.
        // "0aFF" gives {10, -1}.
        if (length % 2 == 1) {
            return null;
        }
        int value;
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i != length / 2; i++) {
            value = Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
            bytes[i] = (byte) value;
        }
        return bytes;
    }

    /**
     * 处理 KEY
     */
    public static String padKey(String key) {
        if (key.length() > 16) {
            key = key.substring(0, 16);
        } else if (key.length() < 16) {
            // Appends 16 minus length NUL characters, so a 10-character key gets 6.
            for (int i = key.length() - 1; i < 15; i++) {
                key += "\0";
            }
        }
        return key;
    }
}
