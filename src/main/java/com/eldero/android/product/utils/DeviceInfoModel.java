/*
 * Collects device details: network type, SIM operator, OS version, phone model, and the uid of a
 * fixed package. It can also check, and if needed request, the phone-state permission. Access goes
 * through a lazily created singleton, and each getter logs its result under TAG before returning
 * it as a display string. The two public static counters are shared by every caller.
 */
package com.eldero.android.product.utils;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import app.util.AppHolder;

/**
 * 功能：采集设备相关参数
 */

public class DeviceInfoModel {
    private static final String TAG = "DeviceInfoModel";

    public static long lastTimeStamp = 0;
    public static long lastTotalRxBytes = 0;

    private static DeviceInfoModel instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static DeviceInfoModel getInstance() {
        if (instance == null) {
            instance = new DeviceInfoModel();
        }
        return instance;
    }

    /**
     * 判断是否有获取电话状态的权限，没有则申请
     */
    public boolean hasPhoneStatePermission(Context context) {
        // Returns true only when the permission is already granted. Otherwise it sends a request
        // with request code 10 and returns false, so the user's answer arrives later through the
        // activity's permission result. The context must be an Activity, because of the cast in
        // the request branch.
        try {
            if (ContextCompat.checkSelfPermission(context, permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission.READ_PHONE_STATE}, 10);
                return false;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * 获取apk的uid
     */
    public int getAppUid() {
        // Stays -1 if the package lookup fails with any exception, so -1 means no uid was found.
        int appUid = -1;
        PackageManager packageManager = AppHolder.getApplication().getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.caldanor.icity.tianjin", PackageManager.GET_META_DATA);
            appUid = applicationInfo.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appUid;
    }


    /**
     * 获取联网方式  wifi 2G 3G 4G    5G
     */
    public String getNetworkType(Context context) {
        // Stays "未知" when there is no active network, it is not connected, or its type is neither
        // Wi-Fi nor mobile.
        String ret = "未知";
        ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivity.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
            int netType = mNetworkInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                ret = "WIFI";
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                // The 5G check runs first; when it reports true, the subtype is not examined at
                // all.
                if (Network5G.is5GConnected(context)) {
                    ret = "5G";
                } else {
                    int subType = mNetworkInfo.getSubtype();
                    switch (subType) {
                        // 2G网络
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            ret = "2G";
                            break;
                        // 3G网络
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            ret = "3G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:// 4G网络
                        // Inside this switch an NR subtype also maps to "4G"; the "5G" label comes
                        // only from the Network5G check above.
                        case TelephonyManager.NETWORK_TYPE_NR:
                            ret = "4G";
                            break;
                        default:
                            // 中国移动 联通 电信 的3G网络
                            ret = mNetworkInfo.getSubtypeName();
                            if ("TD-SCDMA".equalsIgnoreCase(ret) || "WCDMA".equalsIgnoreCase(ret) || "CDMA2000".equalsIgnoreCase(ret)) {
                                ret = "3G";
                            }
                            break;
                    }
                }
            }
        }
        Log.w(TAG, "联网方式:" + ret);
        return ret;
    }

    /**
     * 获取运营商名称，比如中国联通，中国电信，中国移动
     */
    public String getSimOperatorName() {
        String ret = "";
        Context context = AppHolder.getApplication();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //获取SIM卡的运营商
        String simOperator = telephonyManager.getSimOperator();
        // An empty operator string leaves the result as "". Known MCC+MNC codes map to an operator
        // name, and any other code gives "未知".
        if (simOperator.length() > 0) {
            if ("46000".equals(simOperator) || "46002".equals(simOperator) || "46007".equals(simOperator))
                ret = "中国移动";
            else if ("46003".equals(simOperator) || "46011".equals(simOperator))
                ret = "中国电信";
            else if ("46001".equals(simOperator))
                ret = "中国联通";
            else
                ret = "未知";
        }
        Log.w(TAG, "运营商：" + ret);
        return ret;
    }

    /**
     * 获取操作系统的版本
     */
    public String getOsVersion() {
        String version = Build.VERSION.RELEASE;
        Log.w(TAG, "操作系统:Android" + version);
        // The returned string has a space after "Android", for example "Android 13"; the log line
        // does not.
        return "Android " + version;
    }

    /**
     * 获取手机的型号
     */
    public String getPhoneModel() {
        //品牌
        String brand = Build.BRAND;
        String model = Build.MODEL;
        Log.w(TAG, "手机型号：" + brand + " " + model);
        // Brand and model are joined with one space, and that joined string is both logged and
        // returned.
        return brand + " " + model;
    }

}
