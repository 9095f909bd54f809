/*
 * Reports whether location can be obtained at all, returning true when either the GPS or the
 * network provider is enabled.
 */
package com.eldero.android.product.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * gps定位
 */
public class GpsUtil {

    public static final boolean isGpsEnable(Context context) {
        boolean isOpen = true;
        // 通过系统服务，取得LocationManager对象
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过LocationManager查询定位服务是否开启，原理：使用isProviderEnabled（）方法判断GPS_PROVIDER和NETWORK_PROVIDER是否可用
        // 两者都不可用时返回<code>false</code>
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // For example, GPS off with network location on still returns true; only both off gives
        // false.
        if (gps || network) {
            isOpen = true;
        } else {
            isOpen = false;
        }

        return isOpen;
    }

}
