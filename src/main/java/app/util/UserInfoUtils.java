/*
 * Stores the logged-in user's JSON and user type in the "user_info" preferences and reads the
 * login name back out. getUsername feeds buildRequestParams, which builds signed jis request
 * parameters. A static switch also controls whether applyGrayscale desaturates a view; that switch
 * is process-wide, so toggling it affects only views passed to applyGrayscale afterwards.
 */
package app.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import app.gateway.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录用户信息的保存与读取、jis 接口参数、页面置灰
 */
public class UserInfoUtils {
    private static final String PREFS = "user_info";
    private static boolean grayscaleEnabled;

    // 与读取登录状态的各处同走 PreferenceUtils
    private static PreferenceUtils prefs() {
        return PreferenceUtils.getInstance(PREFS);
    }

    /**
     * 保存登录信息（JSON，user_info 的 userinfo：网页插件据此判断登录）与用户类型：1 个人，2 企业
     */
    public static void saveUserInfo(String json, int userType) {
        // The native and weex saves share the userType key, so whichever runs last sets it.
        prefs().putString("userinfo", json);
        prefs().putInt("userType", userType);
    }

    public static void saveWeexUserInfo(String json, int userType) {
        prefs().putString("weexUserInfo", json);
        prefs().putInt("userType", userType);
    }

    /**
     * userType is removed here but not by clearWeexUserInfo, so weex info can remain after this
     * clears the type.
     */
    public static void clearUserInfo() {
        prefs().remove("userinfo");
        prefs().remove("userType");
    }

    public static void clearWeexUserInfo() {
        prefs().remove("weexUserInfo");
    }

    /**
     * 当前登录名，未登录为空字符串
     */
    public static String getUsername() {
        try {
            // A missing entry parses as an empty object, which yields "". The name is read from
            // "login_name" first, then "loginname".
            JSONObject user = new JSONObject(prefs().getString("userinfo", "{}"));
            String name = user.optString("login_name", "");
            return name.isEmpty() ? user.optString("loginname", "") : name;
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * jis 接口参数：方法名、参数 JSON、应用标识、时间与签名 sign = createSign(appmark + method + time)
     * withUser 为 true 时附带当前登录名
     */
    public static Map<String, String> buildRequestParams(String method, String params, boolean withUser) {
        // time is in milliseconds and is sent as it is signed. The sign input concatenates appId,
        // method and time in that order, with no separator.
        String time = String.valueOf(System.currentTimeMillis());
        Map<String, String> map = new HashMap<>();
        map.put("method", method);
        map.put("params", params);
        map.put("appmark", AppConfig.appId);
        map.put("time", time);
        map.put("sign", CipherUtils.createSign(AppConfig.appId + method + time));
        if (withUser) {
            // When nobody is logged in the loginname entry is still present, as an empty string.
            map.put("loginname", getUsername());
        }
        return map;
    }

    /**
     * 上传结果中的地址列表：JSON 数组文本或逗号分隔
     */
    public static JSONArray splitToJsonArray(String text) {
        JSONArray array = new JSONArray();
        if (text == null || text.trim().isEmpty()) {
            return array;
        }
        // Text starting with '[' is parsed as JSON. If parsing fails it gives an empty array, not
        // a comma split.
        if (text.trim().startsWith("[")) {
            try {
                return new JSONArray(text.trim());
            } catch (JSONException e) {
                return array;
            }
        }
        // Example: "a.png, ,b.png" gives ["a.png","b.png"]. Each piece is trimmed and blank pieces
        // are dropped.
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) {
                array.put(part.trim());
            }
        }
        return array;
    }

    public static void setGrayscaleEnabled(boolean enabled) {
        grayscaleEnabled = enabled;
    }

    // 开启置灰时整页去色
    public static void applyGrayscale(View view) {
        if (view == null) {
            return;
        }
        if (!grayscaleEnabled) {
            // Clearing the layer type removes any filter left by an earlier grayscale call.
            view.setLayerType(View.LAYER_TYPE_NONE, null);
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every color to its gray value. The hardware layer applies this paint's
        // filter to the whole view and its children.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public static void applyToView(View view) {
        applyGrayscale(view);
    }
}
