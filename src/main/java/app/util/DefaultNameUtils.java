/*
 * Reports the device model, passes device-id requests to DeviceIdUtils, and derives connectivity
 * and an uppercase network label from the active NetworkInfo of the application's
 * ConnectivityManager.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备型号与网络状态
 */
public class DefaultNameUtils {

    public static String getDeviceId(boolean saved) {
        return DeviceIdUtils.getDeviceId();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    private static NetworkInfo activeNetwork() {
        // A missing ConnectivityManager yields null, which both callers below treat as no network.
        ConnectivityManager cm = (ConnectivityManager) AppHolder.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkConnected();
    }

    /**
     * 网络类型：WIFI、2G、3G、4G、5G，无网络为空字符串
     */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Only mobile subtypes are inspected here: four 2G subtypes, LTE and NR are named, and
        // every other subtype, including unknown ones, is reported as "3G". NetworkUtils uses
        // lowercase labels and a longer 2G list.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "3G";
        }
    }

    public static String getNetType() {
        return getNetworkType();
    }

    public static String getNetworkName() {
        return getNetworkType();
    }
}
