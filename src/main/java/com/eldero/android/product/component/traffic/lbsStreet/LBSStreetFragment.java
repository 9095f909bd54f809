/*
 * Shows a Tencent street-view panorama at one position. newInstance stores latitude and longitude
 * in the arguments, and initView reads them back. It converts them in place with
 * correctCoordinates and passes the result to the panorama, with indoor guidance off.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.base.BaseFragment;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;

public class LBSStreetFragment extends BaseFragment {

  public static final String LATITUDE = "LATITUDE";
  public static final String LONGITUDE = "LONGITUDE";

  @BindView(R.id.street_view) public StreetViewPanoramaView mPanoramaView;

  /**
   * Hold the input pair until correctCoordinates overwrites them, so every further call converts
   * the already converted values again.
   */
  public double latitude;
  public double longitude;

  public static LBSStreetFragment newInstance(double latitude,double longitude){
    Bundle args = new Bundle();
    args.putDouble(LATITUDE,latitude);
    args.putDouble(LONGITUDE, longitude);
    LBSStreetFragment fragment = new LBSStreetFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void initData() {

  }

  @Override public void initView(View view) {
    Bundle bundle = getArguments();
    if (bundle != null) {
      latitude = bundle.getDouble(LATITUDE, 0);
      longitude = bundle.getDouble(LONGITUDE, 0);
    }
    // Runs even without arguments, when both fields are still 0, so (0, 0) becomes about (-0.006,
    // -0.0065).
    correctCoordinates();
    StreetViewPanorama panorama = mPanoramaView.getStreetViewPanorama();
    panorama.setIndoorGuidanceEnabled(false);
    panorama.setPosition(latitude,longitude);
  }

  @Override public void initListener() {

  }

  @Override public int getLayoutId() {
    return R.layout.lbs_street_main;
  }

  /*
  Converts the Baidu (BD-09) coordinate to GCJ-02.
   */
  public void correctCoordinates() {
    // x is the longitude offset and y the latitude offset. For example, a longitude of 117.2
    // gives x = 117.1935.
    double bdLon = longitude;
    double bdLat = latitude;
    double x = bdLon - 0.0065, y = bdLat - 0.006;
    // Polar form of (x, y): radius z, shrunk by at most 0.00002, and angle theta, shifted by at
    // most 0.000003 radians. For latitude 39.9 and longitude 116.4, y = 39.894 and x = 116.3935,
    // and converting back gives a point close to those.
    double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
    double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
    double tencentLat = (z * Math.sin(theta));
    double tencentLon = (z * Math.cos(theta));
    longitude = tencentLon;
    latitude = tencentLat;
  }
}
