/*
 * Gets the device location for Weex, either as a position with address fields or as a distance
 * from a given point. Both entry points set the shared fields type and mCallback. Then getLocation
 * builds a LocationHelper bound to the handler and requests coarse location permission. If
 * permission is granted, the helper starts and reports back through handler messages. The handler
 * stops the helper and answers the stored callback: message 123 gives a timeout error, and message
 * 456 gives a result shaped by type. Because these fields are shared, a new call made before the
 * previous result arrives overwrites the mode, the target point and the callback.
 */
package com.eldero.android.weexlib.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.util.LocationHelper;
import app.util.ToastUtils;
import app.ui.ResultMaps;

import io.reactivex.disposables.Disposable;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 位置获取模块
 */

public class GetLocationModule extends WXModule {

    private LocationHelper locationHelper;
    private JSCallback mCallback;
    private String type;//0为当前位置，1为距离
    /**
     * Target point for distance mode, read in distance. optDouble gives NaN when the key is
     * missing.
     */
    private double latitude;
    private double longitude;
    private Disposable mDisposable;
    /**
     * Gives at least one integer digit and exactly two decimals. For example, 12.3 becomes 12.30
     * and 0.5 becomes 0.50.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 123:
                    if (null != locationHelper) {
                        locationHelper.stopLocation();
                    }
                    if (mCallback != null) mCallback.invoke(ResultMaps.makeError("定位超时"));
                    break;
                case 456:
                    if (null != locationHelper) {
                        locationHelper.stopLocation();
                    }
                    Bundle bundle = msg.getData();
                    if ("0".equals(type)) {
                        // Missing bundle entries fall back to 0.0 or an empty string, so the map
                        // always carries all six keys.
                        Map map = new HashMap();
                        map.put("latitude",bundle.getDouble("latitude", 0.0));
                        map.put("longitude",bundle.getDouble("longitude", 0.0));
                        map.put("detailAddres",bundle.getString("addrStr", ""));
                        map.put("province",bundle.getString("province", ""));
                        map.put("cityName",bundle.getString("city", ""));
                        map.put("region",bundle.getString("district",""));
                        if (mCallback != null) mCallback.invoke(ResultMaps.makeSuccess(map,"定位成功！"));
                    } else {
                        double newLatitude = bundle.getDouble("latitude", 0.0);
                        double newLongitude = bundle.getDouble("longitude", 0.0);
                        // The distance is measured from the stored target to the new fix and sent
                        // with a km suffix. For example, 12.3 is sent as 12.30km.
                        double distance = locationHelper.calculateDistance(latitude, longitude, newLatitude, newLongitude);
                        if (mCallback != null) mCallback.invoke(ResultMaps.makeSuccess(df.format(distance)+"km","定位成功！"));
                    }
                    break;
            }

        }
    };

    @JSMethod
    public void currentLoaction(JSCallback callback) {
        type = "0";
        mCallback = callback;
        getLocation();
    }

    @JSMethod
    public void distance(String json, JSCallback callback) throws JSONException {
        type = "1";
        mCallback = callback;
        JSONObject jsonObject = new JSONObject(json);
        latitude = jsonObject.optDouble("latitude");
        longitude = jsonObject.optDouble("longitude");
        getLocation();
    }

    private void getLocation() {
        // A new helper is built for each request. The handler and onActivityDestroy act on
        // whichever helper is current.
        locationHelper = new LocationHelper(handler);
        // If the context is not an Activity, no permission is requested, location never starts and
        // the callback is never invoked.
        if (mWXSDKInstance.getContext() instanceof Activity){
            Activity activity = (Activity) mWXSDKInstance.getContext();
            RxPermissions requester = new RxPermissions(activity);
            // The subscription is kept so that onActivityDestroy can dispose it.
            mDisposable = requester.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> handlePermission(granted));
        }
    }

    private void handlePermission(Boolean granted) throws Exception {
        // On denial, a toast is shown and the callback receives an error.
        if (granted) {
            locationHelper.startLocation();
        } else {
            ToastUtils.showTextShort("您已拒绝权限，无法使用定位组件");
            if (mCallback != null) mCallback.invoke(ResultMaps.makeError("您已拒绝权限，无法使用定位组件"));
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if(null != locationHelper){
            locationHelper.destroy();
        }
        if(mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
