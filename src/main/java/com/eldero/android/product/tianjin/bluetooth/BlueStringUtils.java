/*
 * Static helpers that convert between text and hex through UTF-8 bytes, with the byte-to-hex work
 * done by Conversion, plus a base-16 integer parser.
 */
package com.eldero.android.product.tianjin.bluetooth;

import java.nio.charset.StandardCharsets;

/**
 * 广播数据里用户标识的十六进制转换（UTF-8 字节，两位大写十六进制一字节）
 */
public class BlueStringUtils {

    /** "ab" → "6162" */
    public static String stringToHex(String text) {
        return Conversion.bytesToHex(text.getBytes(StandardCharsets.UTF_8));
    }

    /** 十六进制文本 → 整数，如 "0A" → 10 */
    public static int hexToInt(String hex) {
        // Throws NumberFormatException on non-hex input; a leading minus is accepted, so "-A"
        // gives -10.
        return Integer.parseInt(hex, 16);
    }

    /** "6162" → "ab" */
    public static String hexToString(String hex) {
        return new String(Conversion.hexToBytes(hex), StandardCharsets.UTF_8);
    }
}
