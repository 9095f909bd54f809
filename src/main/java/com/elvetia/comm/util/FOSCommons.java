/*
 * Typed lookups in a loosely typed map that fall back to a default, plus a builder for a Basic
 * authorization header. Each getter treats a null map, a missing key or a null value as the
 * default.
 */
package com.elvetia.comm.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 配置读取与请求头
 */
public class FOSCommons {

    public static String getString(Map<String, Object> map, String key, String defValue) {
        Object value = map == null ? null : map.get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public static boolean getBoolean(Map<String, Object> map, String key, boolean defValue) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Other values are parsed from text: only "true", in any case, gives true, so "yes" or 1
        // gives false.
        return value == null ? defValue : Boolean.parseBoolean(String.valueOf(value));
    }

    public static float getFloat(Map<String, Object> map, String key, float defValue) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        // Numbers are converted directly; other values are parsed as text, and text that cannot be
        // parsed, such as "abc", falls back to the default.
        try {
            return value == null ? defValue : Float.parseFloat(String.valueOf(value));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Authorization 头：Basic base64(appId:appKey)
     */
    public static String getHeader(String appId, String appKey) {
        // appId and appKey are joined by a colon and encoded as UTF-8; NO_WRAP keeps the Base64
        // text on one line, as a header value needs.
        String pair = appId + ":" + appKey;
        return "Basic " + Base64.encodeToString(pair.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
