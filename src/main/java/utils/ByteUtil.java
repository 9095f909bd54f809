/*
 * Turns bytes into upper-case hex, two digits per byte.
 */
package utils;

/**
 * 字节转十六进制文本（NFC 卡页面的卡片应答）
 */
public class ByteUtil {

    /** {(byte) 0x90, 0x00} → "9000"（大写）；null 为 "" */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte such as (byte) 0x90 into 144, so %02X
                // prints "90" and not a sign-extended value.
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }
}
