/*
 * Parses a hex string into bytes, two characters per byte.
 */
package utils;

/**
 * 十六进制文本转字节（NFC 卡页面的 APDU 指令）
 */
public class HexUtil {

    /** "00A4" → {0x00, (byte) 0xA4}；奇数长度前面补 0 */
    public static byte[] hexToBytes(String hex) {
        // An odd length gets a leading zero, so "A4F" becomes "0A4F" and gives {0x0A, 0x4F}.
        String s = hex.length() % 2 == 0 ? hex : "0" + hex;
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // parseInt throws NumberFormatException on a non-hex character. The cast keeps the low
            // 8 bits, so "FF" becomes -1.
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
