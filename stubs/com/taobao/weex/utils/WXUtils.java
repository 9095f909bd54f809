// Stand-in for the Weex SDK (not served): property value conversion.
package com.taobao.weex.utils;

/**
 * Converts Boolean or "true"/"false" text; otherwise returns df.
 */
public class WXUtils {
    public static Boolean getBoolean(Object value, Boolean df) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if ("true".equals(String.valueOf(value))) {
            return true;
        }
        return "false".equals(String.valueOf(value)) ? Boolean.FALSE : df;
    }

    public static String getString(Object value, String df) {
        return value == null ? df : value.toString();
    }
}
