/*
 * Serves two JavaScript calls that both obtain one location fix and differ only in the answer. The
 * current-location call reports coordinates and address fields; distance reports how far the fix
 * is from a caller-given point. Each call stores a mode flag and the callback, and distance also
 * stores the reference point, in fields. It then requests ACCESS_COARSE_LOCATION and starts
 * LocationUtil, which posts the outcome as a Message to the handler. The handler stops location
 * and reads those fields, so a second call before the fix arrives replaces the first call's
 * callback, mode and point.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.util.LocationUtil;
import com.eldero.android.util.ResultUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位信息接口
 */
public class GetLocationModule extends WXModule {
  /**
   * 两个方法共用一个回调
   */
  private JSCallback mCallback;
  /*
  * 0表示获取当前定位信息  1表示获取两点间距离
  * */
  private String type;
  /**
   * Reference point for distance mode; optDouble leaves NaN here when a key is absent from the
   * params.
   */
  private double latitude;
  private double longitude;
  private LocationUtil locationUtil;
  /**
   * Two decimals with at least one integer digit, e.g. 1234.567 is formatted as "1234.57".
   */
  private DecimalFormat df = new DecimalFormat("######0.00");
  private Disposable mDisposable;
  /**
   * Created with the no-argument constructor, so it is bound to the looper of the thread that
   * builds the module.
   */
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // 456：定位成功，123：定位失败
      switch (msg.what) {
        // Stopping location first keeps each request to a single reply. Missing Bundle keys fall
        // back to 0.0 or empty strings in the result map.
        case 456:
          if(locationUtil != null)
            locationUtil.stopLocation();
          Bundle data = msg.getData();
          Map<String,Object> result = new HashMap<>();
          result.put("latitude", data.getDouble("latitude", 0.0));
          result.put("longitude", data.getDouble("longitude", 0.0));
          result.put("detailAddres", data.getString("addrStr", ""));
          result.put("cityName", data.getString("city", ""));
          result.put("region", data.getString("district", ""));
          // Any mode other than "0" takes the distance branch; distance sets "1".
          if("0".equals(type)){
            success(result, "", mCallback);
          }else{
            double latitude1 = data.getDouble("latitude", 0.0);
            double longitude1 = data.getDouble("longitude", 0.0);

            // Measures from the stored reference point to the fix just received, then formats the
            // result as text with df.
            double distance = locationUtil.getDistance(latitude, longitude, latitude1, longitude1);
            String disstr = df.format(distance) +"";
            success(disstr, "", mCallback);
          }
          break;
        case 123:
          if(locationUtil != null)
            locationUtil.stopLocation();
          error("", mCallback);
          break;
      }
    }
  };

  /**
   * 成功回调
   */
  private void success(Object data, String fun, JSCallback cb){
    if(cb != null){
      cb.invoke(ResultUtil.successResult(data, fun));
    }
  }
  /**
   * 失败回调
   */
  private void error(String msg, JSCallback cb){
    if(cb != null){
      cb.invoke(ResultUtil.errorResult(msg));
    }
  }
  /**
   * A new LocationUtil bound to the handler is made on every call. When the context is not an
   * Activity, neither permission nor location is requested, and the callback gets no answer.
   */
  private void getLocation(){
    locationUtil = new LocationUtil(handler);
    if(mWXSDKInstance.getContext() instanceof Activity){
      Activity act = (Activity) mWXSDKInstance.getContext();
      mDisposable = new RxPermissions(act)
              .request(Manifest.permission.ACCESS_COARSE_LOCATION)
              .subscribe(granted -> {
                if (granted) {//申请成功
                  locationUtil.startLocation();
                } else {//申请失败
                  ToastUtil.showToast("您已拒绝权限，无法使用定位组件");
                  error("您已拒绝权限，无法使用定位组件", mCallback);
                }
              });
    }
  }
  /**
   * 导出给JS端的 获取当前位置信息
   */
  @JSMethod
  public void currentLoaction(JSCallback callback) {
      type = "0";
      mCallback = callback;
      getLocation();
  }
  /**
   * 导出给JS端的 获取两经纬度距离信息
   */
  @JSMethod
  public void distance(String params, JSCallback callback){
      type = "1";
      mCallback = callback;
      try{
        JSONObject jsonParam = new JSONObject(params);
        latitude = jsonParam.optDouble("latitude");
        longitude = jsonParam.optDouble("longitude");
        getLocation();
      } catch (JSONException e) {
        error("", callback);
        e.printStackTrace();
      }
  }

  /**
   * Releases LocationUtil and the permission subscription so no fix or grant arrives after the
   * activity is destroyed.
   */
  @Override
  public void onActivityDestroy() {
    super.onActivityDestroy();
    if(locationUtil != null){
      locationUtil.destroy();
    }
    if(mDisposable != null){
      mDisposable.dispose();
    }
  }
}
