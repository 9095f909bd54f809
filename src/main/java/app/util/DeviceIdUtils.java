/*
 * Supplies a device identifier persisted in the "device_id" preferences file, the OS release
 * string, and the mobile operator code along with a carrier label derived from it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识、系统版本与运营商
 */
public class DeviceIdUtils {

    /**
     * 设备唯一标识：ANDROID_ID，取不到时生成一个 UUID 并保存
     */
    public static String getDeviceId() {
        Context context = AppHolder.getApplication();
        SharedPreferences sp = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        // A saved value wins, so the id stays the same across calls even if ANDROID_ID later
        // changes or becomes empty.
        String id = sp.getString("uuid", "");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // The fallback is a random UUID with dashes removed, 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
        }
        // The chosen value is saved with apply, so the next call returns it from preferences.
        sp.edit().putString("uuid", id).apply();
        return id;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    // 运营商代码（MCC+MNC），取不到时为空字符串
    public static String getNetworkOperator() {
        TelephonyManager tm = (TelephonyManager) AppHolder.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager and a null operator both become the empty string, so
        // getProviderName can switch on the result.
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    // 运营商名称
    public static String getProviderName() {
        String operator = getNetworkOperator();
        // Exact string match: the listed codes fall into three carrier groups, and anything else,
        // including the empty string, gives "未知".
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                return "未知";
        }
    }

    public static String getProvidersName() {
        return getProviderName();
    }
}
