/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes such text back, using two
 * lookup tables built once in the static block. decode strips whitespace, demands a multiple of
 * four characters, converts every full quadruple, then applies padding rules to the last one,
 * returning null on malformed input. encode turns each three bytes into four characters and pads a
 * one- or two-byte tail.
 */
package com.eldero.android.product.tianjin.login.alipaylogin;

public final class Base64 {
    private static final int BASELENGTH = 128;
    private static final int EIGHTBIT = 8;
    private static final int FOURBYTE = 4;
    private static final int LOOKUPLENGTH = 64;
    private static final int SIGN = -128;
    private static final int SIXTEENBIT = 16;
    private static final int TWENTYFOURBITGROUP = 24;
    /**
     * Indexed by ASCII code: holds the 6-bit value 0..63 of an alphabet character, or -1 for
     * anything else, including '='.
     */
    private static byte[] base64Alphabet;
    private static char PAD = '=';
    /**
     * Inverse table mapping each 6-bit value to its output character.
     */
    private static char[] lookUpBase64Alphabet;

    static {
        base64Alphabet = new byte[BASELENGTH];
        lookUpBase64Alphabet = new char[LOOKUPLENGTH];
        // Every slot starts at -1 so any character not set below fails isData.
        for (int i = 0; i < BASELENGTH; i++) {
            base64Alphabet[i] = -1;
        }
        // ASCII 'A'..'Z' get 0..25, 'a'..'z' 26..51, '0'..'9' 52..61, then '+' is 62 and '/' is
        // 63.
        for (int i2 = 90; i2 >= 65; i2--) {
            base64Alphabet[i2] = (byte) (i2 - 65);
        }
        for (int i3 = 122; i3 >= 97; i3--) {
            base64Alphabet[i3] = (byte) ((i3 - 97) + 26);
        }
        for (int i4 = 57; i4 >= 48; i4--) {
            base64Alphabet[i4] = (byte) ((i4 - 48) + 52);
        }
        base64Alphabet[43] = 62;
        base64Alphabet[47] = 63;
        for (int i5 = 0; i5 <= 25; i5++) {
            lookUpBase64Alphabet[i5] = (char) (i5 + 65);
        }
        int i6 = 26;
        int i7 = 0;
        while (i6 <= 51) {
            lookUpBase64Alphabet[i6] = (char) (i7 + 97);
            i6++;
            i7++;
        }
        int i8 = 52;
        int i9 = 0;
        while (i8 <= 61) {
            lookUpBase64Alphabet[i8] = (char) (i9 + 48);
            i8++;
            i9++;
        }
        lookUpBase64Alphabet[62] = '+';
        lookUpBase64Alphabet[63] = '/';
    }

    // Returns null for malformed input.
    public static byte[] decode(String str) {
        byte[] out = null;
        if (str == null) {
            return null;
        }
        char[] base64Data = str.toCharArray();
        // The array is compacted in place; only its first len entries are meaningful afterwards.
        int len = removeWhiteSpace(base64Data);
        if (len % FOURBYTE != 0) {
            return null;
        }
        int numberQuadruple = len / FOURBYTE;
        // An empty or whitespace-only string decodes to an empty array rather than null.
        if (numberQuadruple == 0) {
            return new byte[0];
        }
        // Sized as if no padding; the padded cases below copy into a shorter array.
        byte[] decodedData = new byte[numberQuadruple * 3];
        int i = 0;
        int dataIndex = 0;
        int encodedIndex = 0;
        // Every quadruple but the last must be four alphabet characters, so an '=' anywhere
        // earlier yields null.
        for (; i < numberQuadruple - 1; i++) {
            char d1 = base64Data[dataIndex++];
            if (!isData(d1)) {
                return null;
            }
            char d2 = base64Data[dataIndex++];
            if (!isData(d2)) {
                return null;
            }
            char d3 = base64Data[dataIndex++];
            if (!isData(d3)) {
                return null;
            }
            char d4 = base64Data[dataIndex++];
            if (!isData(d4)) {
                return null;
            }
            byte b1 = base64Alphabet[d1];
            byte b2 = base64Alphabet[d2];
            byte b3 = base64Alphabet[d3];
            byte b4 = base64Alphabet[d4];
            // Four 6-bit values become three bytes; for "TWFu" (19, 22, 5, 46): 76|1=77 'M',
            // 96|1=97 'a', 320|46 truncated to 110 'n'.
            decodedData[encodedIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedData[encodedIndex++] = (byte) (((b2 & 15) << 4) | ((b3 >> 2) & 15));
            decodedData[encodedIndex++] = (byte) ((b3 << 6) | b4);
        }
        // The last quadruple may carry padding.
        char d1 = base64Data[dataIndex++];
        // out is still null here, so a bad first or second character yields null.
        if (!isData(d1)) {
            return out;
        }
        char d2 = base64Data[dataIndex++];
        if (!isData(d2)) {
            return out;
        }
        byte b1 = base64Alphabet[d1];
        byte b2 = base64Alphabet[d2];
        char d3 = base64Data[dataIndex++];
        char d4 = base64Data[dataIndex];
        if (isData(d3) && isData(d4)) {
            byte b3 = base64Alphabet[d3];
            byte b4 = base64Alphabet[d4];
            decodedData[encodedIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedData[encodedIndex++] = (byte) (((b2 & 15) << 4) | ((b3 >> 2) & 15));
            decodedData[encodedIndex] = (byte) (b4 | (b3 << 6));
            return decodedData;
        }
        // Form "xx==" carries one byte, and the unused low four bits of b2 must be zero; "QQ=="
        // gives 64|1=65 'A'. After the loop i is numberQuadruple-1, so i*3 bytes are already
        // decoded.
        if (isPad(d3) && isPad(d4)) {
            if ((b2 & 15) != 0) {
                return null;
            }
            byte[] tmp = new byte[((i * 3) + 1)];
            System.arraycopy(decodedData, 0, tmp, 0, i * 3);
            tmp[encodedIndex] = (byte) ((b1 << 2) | (b2 >> 4));
            return tmp;
        }
        // Form "xxx=" carries two bytes, and the low two bits of b3 must be zero; "QUI=" (16, 20,
        // 8) gives 65 'A' and 64|2=66 'B'.
        if (!isPad(d3) && isPad(d4)) {
            byte b3 = base64Alphabet[d3];
            if ((b3 & 3) != 0) {
                return null;
            }
            out = new byte[((i * 3) + 2)];
            System.arraycopy(decodedData, 0, out, 0, i * 3);
            out[encodedIndex] = (byte) ((b1 << 2) | (b2 >> 4));
            out[encodedIndex + 1] = (byte) (((b3 >> 2) & 15) | ((b2 & 15) << 4));
        }
        // Any other last-quadruple pattern, such as '=' followed by a data character, leaves out
        // null.
        return out;
    }

    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        // The bit count modulo 24 can only be 0, 8 or 16, selecting no tail, a one-byte tail or a
        // two-byte tail.
        int lengthDataBits = binaryData.length * EIGHTBIT;
        if (lengthDataBits == 0) {
            return "";
        }
        int fewerThan24bits = lengthDataBits % TWENTYFOURBITGROUP;
        int numberTriplets = lengthDataBits / TWENTYFOURBITGROUP;
        // Output length is four characters per started triplet; four input bytes give one triplet
        // plus a tail, so eight characters.
        char[] encodedData = new char[(fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets) * FOURBYTE];
        int dataIndex = 0;
        int encodedIndex = 0;
        for (int k = 0; k < numberTriplets; k++) {
            byte val1 = binaryData[dataIndex++];
            byte val2 = binaryData[dataIndex++];
            byte val3 = binaryData[dataIndex++];
            byte b1 = (byte) (val2 & 15);
            byte b2 = (byte) (val1 & 3);
            // For a negative byte, the arithmetic shift copies the sign bit in, and the XOR clears
            // those copies: val1 = -1 gives -1 >> 2 = -1, ^192 then cast to byte gives 63. The
            // same trick keeps b4 within 0..15 and b5 within 0..3.
            byte b3 = (byte) ((val1 & SIGN) == 0 ? val1 >> 2 : (val1 >> 2) ^ 192);
            byte b4 = (byte) ((val2 & SIGN) == 0 ? val2 >> 4 : (val2 >> 4) ^ 240);
            byte b5 = (byte) ((val3 & SIGN) == 0 ? val3 >> 6 : (val3 >> 6) ^ 252);
            encodedData[encodedIndex++] = lookUpBase64Alphabet[b3];
            encodedData[encodedIndex++] = lookUpBase64Alphabet[(b2 << 4) | b4];
            encodedData[encodedIndex++] = lookUpBase64Alphabet[(b1 << 2) | b5];
            encodedData[encodedIndex++] = lookUpBase64Alphabet[val3 & 63];
        }
        // One leftover byte: its top six bits, then its low two bits shifted up to form the second
        // character, then "==".
        if (fewerThan24bits == EIGHTBIT) {
            byte val12 = binaryData[dataIndex];
            byte b22 = (byte) (val12 & 3);
            byte b32 = (byte) ((val12 & SIGN) == 0 ? val12 >> 2 : (val12 >> 2) ^ 192);
            int encodedIndex4 = encodedIndex + 1;
            encodedData[encodedIndex] = lookUpBase64Alphabet[b32];
            int encodedIndex2 = encodedIndex4 + 1;
            encodedData[encodedIndex4] = lookUpBase64Alphabet[b22 << 4];
            encodedData[encodedIndex2] = PAD;
            encodedData[encodedIndex2 + 1] = PAD;
        } else if (fewerThan24bits == SIXTEENBIT) {
            byte val13 = binaryData[dataIndex];
            byte val22 = binaryData[dataIndex + 1];
            byte b12 = (byte) (val22 & 15);
            byte b23 = (byte) (val13 & 3);
            byte b33 = (byte) ((val13 & SIGN) == 0 ? val13 >> 2 : (val13 >> 2) ^ 192);
            byte b42 = (byte) ((val22 & SIGN) == 0 ? val22 >> 4 : (val22 >> 4) ^ 240);
            int encodedIndex5 = encodedIndex + 1;
            encodedData[encodedIndex] = lookUpBase64Alphabet[b33];
            int encodedIndex22 = encodedIndex5 + 1;
            encodedData[encodedIndex5] = lookUpBase64Alphabet[b42 | (b23 << 4)];
            encodedData[encodedIndex22] = lookUpBase64Alphabet[b12 << 2];
            encodedData[encodedIndex22 + 1] = PAD;
        }
        return new String(encodedData);
    }

    public static boolean isData(char octect) {
        // Characters at 128 or above are rejected before indexing, so the table lookup stays
        // within its 128 entries.
        return octect < BASELENGTH && base64Alphabet[octect] != -1;
    }

    public static boolean isPad(char octect) {
        return octect == PAD;
    }

    /**
     * Mutates the given array, moving non-whitespace characters to the front in order and
     * returning their count; entries past that count keep stale values.
     */
    public static int removeWhiteSpace(char[] data) {
        if (data == null) {
            return 0;
        }
        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhiteSpace(data[i])) {
                data[newSize] = data[i];
                newSize++;
            }
        }
        return newSize;
    }

    public static boolean isWhiteSpace(char octect) {
        // Only space, carriage return, line feed and tab count as whitespace.
        return octect == ' ' || octect == '\r' || octect == '\n' || octect == '\t';
    }
}
