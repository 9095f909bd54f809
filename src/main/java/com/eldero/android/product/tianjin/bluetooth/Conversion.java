/*
 * Converts between byte arrays and uppercase hex strings for the Bluetooth plugin; hexToBytes
 * turns the output of bytesToHex back into the same bytes.
 */
package com.eldero.android.product.tianjin.bluetooth;

public class Conversion {

    private final static byte[] hex = "0123456789ABCDEF".getBytes();

    // 从字节数组到十六进制字符串转换
    public static String bytesToHex(byte[] b) {
        // Two chars per byte, high nibble first: 0x3A gives "3A" and -1 (0xFF) gives "FF".
        byte[] buff = new byte[2 * b.length];
        for (int i = 0; i < b.length; i++) {
            buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
            buff[2 * i + 1] = hex[b[i] & 0x0f];
        }
        return new String(buff);
    }

    /*
     * 将十六进制字符转换成一个整数
     * 
     * @param ch 十六进制char
     * 
     * @return 一个整数
     */
    public static byte hexCharToByte(char ch) {
        return (byte) "0123456789ABCDEF".indexOf(ch);

    }

    /*
     * 将表示16进制值的字符串转换为byte数组，
     * 
     * 和public static String bytesToHex(byte[] b)方法的转换结果兼容
     * 
     * @param s 十六进制字符串
     * 
     * @return byte[] 字节数组
     */
    public static byte[] hexToBytes(String s) {
        byte[] buff;
        // Null or empty input returns null, not an empty array.
        if (null == s || s.equals("")){
            return null;
        }
        s = s.toUpperCase();
        // An odd length gets a leading zero, so "abc" becomes "0ABC" and then {0x0A, 0xBC}.
        if(s.length() % 2 != 0){
         s = "0" + s;
        }
        int len = s.length();


        char[] chars = s.toCharArray();

        buff = new byte[len / 2];

        for (int i = 0; i < buff.length; i++) {
            buff[i] = (byte) (hexCharToByte(chars[i * 2]) << 4 | hexCharToByte(chars[i * 2 + 1]));
        }
        return buff;
    }
}
