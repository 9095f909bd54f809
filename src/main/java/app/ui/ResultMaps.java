/*
 * Builds a fresh response map on each call. All but makeResult carry result, data and message,
 * with data an empty string when none is given; success, successWith and fail delegate to them.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public class ResultMaps {
    /**
     * Only builder without a result flag; its keys are code and message.
     */
    public static Map<String, Object> makeResult(String code, String message) {
        Map<String, Object> ret = new HashMap<>();
        ret.put("code", code);
        ret.put("message", message);
        return ret;
    }

    public static Map<String, Object> makeError(String message) {
        Map<String, Object> ret = new HashMap<>();
        ret.put("result", Boolean.FALSE);
        // The empty string keeps the data key present with a non-null value.
        ret.put("data", "");
        ret.put("message", message);
        return ret;
    }

    public static Map<String, Object> makeSuccess(Object data, String message) {
        Map<String, Object> ret = new HashMap<>();
        ret.put("result", Boolean.TRUE);
        ret.put("data", data);
        ret.put("message", message);
        return ret;
    }

    public static Map<String, Object> makeSuccessMessage(String message) {
        Map<String, Object> ret = new HashMap<>();
        ret.put("result", Boolean.TRUE);
        ret.put("data", "");
        ret.put("message", message);
        return ret;
    }

    public static Map<String, Object> success(String message) {
        return makeSuccessMessage(message);
    }

    /**
     * Argument order matches makeSuccess: data first, then message.
     */
    public static Map<String, Object> successWith(Object data, String message) {
        return makeSuccess(data, message);
    }

    public static Map<String, Object> fail(String message) {
        return makeError(message);
    }
}
