/*
 * Wraps an AMap location client. The constructor builds the client with createOption's settings
 * and the listener, startLocation and stopLocation control updates, and destroy releases the
 * client. Each result updates the public fields and is passed as a Message to the constructor's
 * handler. The client is created from AppHolder.getApplication, so the Application must be
 * reachable at construction.
 */
package app.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

/**
 * 位置二次封装
 */
public class LocationHelper {
    public Handler handler;
    public AMapLocationClient client = null;
    public AMapLocationClientOption option = new AMapLocationClientOption();
    public double latitude;
    public double longitude;
    public String addressStr;
    public String city;
    /**
     * On success, what is 456 and the Bundle holds coordinates and address parts. On an error
     * code, what is 123 with an empty Bundle. A null location gives 123 with no data. The fields
     * keep the last good fix.
     */
    public AMapLocationListener listener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            if (null != amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    addressStr = amapLocation.getAddress();
                    city = amapLocation.getCity();
                    bundle.putDouble("latitude", latitude);
                    bundle.putDouble("longitude", longitude);
                    bundle.putString("addrStr", addressStr);
                    bundle.putString("city", city);
                    bundle.putString("district", amapLocation.getDistrict());
                    bundle.putString("province", amapLocation.getProvince());
                    msg.what = 456;
                } else {
                    msg.what = 123;
                }
                msg.setData(bundle);
            } else {
                msg.what = 123;
            }
            // A direct call, not a post, so the handler runs on whichever thread AMap delivers the
            // callback on.
            handler.handleMessage(msg);
        }
    };

    public LocationHelper(Handler handler) {
        this.handler = handler;
        initLocation();
    }

    /**
     * 计算两点间 距离
     */
    public double calculateDistance(double latitudeA, double longitudeA, double latitudeB, double longitudeB) {
        // Divides the straight-line distance by 1000; with the distance in metres, 2500 becomes
        // 2.5 kilometres.
        return CoordinateConverter.calculateLineDistance(
                new DPoint(latitudeA, longitudeA),
                new DPoint(latitudeB, longitudeB)
        ) / 1000f;
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Afterwards client and option are null, so startLocation and stopLocation need a new
        // initLocation first.
        if (null != client) {
            client.onDestroy();
            client = null;
            option = null;
        }
    }

    public final AMapLocationClientOption createOption(){
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        // Continuous updates every 2000 ms, with address lookup and a 30-second network timeout.
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it applies to every AMap client in the process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        return option;
    }

    /**
     * 初始化定位
     */
    public final void initLocation() {
        //初始化client
        client = new AMapLocationClient(AppHolder.getApplication());
        //设置定位参数
        option = createOption();
        client.setLocationOption(option);
        // 设置定位监听
        client.setLocationListener(listener);
    }

    public void startLocation() {
        // 设置定位参数
        client.setLocationOption(option);
        // 启动定位
        client.startLocation();
    }

    public void stopLocation() {
        // 停止定位
        client.stopLocation();
    }
}
