// Stand-in for AMap's location SDK (com.amap.api.location, not served): one location result.
// Either a fix taken from the host's LocationManager (error code 0, its coordinates; no address, as there is no
// geocoding here) or, without one, an error code and no coordinates.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation {
    /** 没有定位结果（本机无定位服务） */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private final int errorCode;
    private final String errorInfo;
    private double latitude;
    private double longitude;

    public AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public AMapLocation(Location fix) {
        this(0, "success");
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }
}
