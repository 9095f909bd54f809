/*
 * Wraps Android Base64 to produce URL-safe, single-line text, and maps null input to an empty
 * string.
 */
package app.util;

import android.util.Base64;

/**
 * Base64 编码（URL 安全，无换行）
 */
public class Base64Util {

    public static String encode(byte[] data) throws java.io.UnsupportedEncodingException {
        return data == null ? "" : Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
