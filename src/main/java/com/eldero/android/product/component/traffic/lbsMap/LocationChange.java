/*
 * Parses a coordinate-conversion response and saves each element's x as longitude and y as
 * latitude, as text, in the callback's preferences.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.content.SharedPreferences;
import app.http.callback.ResultCallback;
import app.util.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 坐标转换：CoordinatesCallback 是它的结果回调，把转换后的经纬度（x、y）存入偏好设置
 */
public class LocationChange {
    public static class CoordinatesCallback extends ResultCallback<String> {

        /**
         * Must be set before a successful result arrives, since every value is written through it.
         */
        public SharedPreferences preferences;

        public LocationChange locationChange;
 
        @Override

        public void onSuccess(String result) {

            if (StringUtils.isEmpty(result)){return;}

             try {

                    JSONArray array = new JSONObject(result).getJSONArray("result");

                    // Later elements overwrite earlier ones, so with [{x:1},{x:2}] longitude ends
                    // as "2.0".
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = new JSONObject(array.get(i).toString());

                        // A missing or null x keeps the previously stored longitude, and y works
                        // the same way.
                        if (!object.isNull("x")) {

                            preferences.edit().putString("longitude", String.valueOf(object.getDouble("x"))).apply();

                        }

                        if (!object.isNull("y")) {

                            preferences.edit().putString("latitude", String.valueOf(object.getDouble("y"))).apply();

                        }

                    }

                } catch (JSONException e) {

                    // A malformed element ends the loop, but values already applied stay saved.
                    e.printStackTrace();

                }

        }

 
        @Override

        public void onFailure(int errorNo, String strMsg) {

        }

    }
}
