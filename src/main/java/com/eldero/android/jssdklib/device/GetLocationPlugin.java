/*
 * Answers two JavaScript actions with the device position. getLocation returns coordinates and
 * address fields, and getDistance returns the distance from the current position to a "lat,lng"
 * target. execute stores the callback, mode and target in fields, creates a LocationHelper bound
 * to locationHandler and runs requestLocation on the UI thread. If isLocationEnabled passes,
 * RxPermissions asks for location permissions and startLocating starts the helper; otherwise a
 * dialog leads to system settings and onActivityResult reports back. The helper's results arrive
 * as Messages on locationHandler, which stops the helper and answers the stored callback.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.eldero.android.jssdklib.R;

import app.gateway.AppConfig;
import app.util.LocationHelper;
import app.util.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取定位
 */

public class GetLocationPlugin extends CordovaPlugin {

    /**
     * Replaced on every execute call. The handler, the permission result, the dialog path and
     * onActivityResult all answer through whichever callback was stored last.
     */
    public CallbackContext callbackContext;
    /**
     * Kept so onDestroy can dispose the pending permission request.
     */
    public Disposable permissionSubscription;
    /**
     * A new helper is created on every execute call. locationHandler stops this helper and
     * onDestroy destroys it.
     */
    public LocationHelper locationClient;
    /**
     * 0:获取定位
     * 1：获取距离
     */
    public String mode;
    /**
     * 目标地点
     */
    public String targetCoords;
    /**
     * 保留2位小数
     */
    public DecimalFormat df = new DecimalFormat("######0.00");//格式化小数
    /**
     * Only the two what codes marked by the case comments are handled; any other message is
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 定位成功
                case 456:
                    // The helper is stopped before the bundle is read, on the success path here
                    // and on the timeout path below.
                    locationClient.stopLocation();
                    Bundle bundle = msg.getData();
                    try {
                        // Mode "0" is set by getLocation and mode "1" by getDistance. Missing
                        // bundle keys fall back to 0.0 or "", so the JSON object always has all
                        // six keys.
                        if ("0".equals(mode)) {
                            JSONObject data = new JSONObject();
                            double latitude = bundle.getDouble("latitude", 0.0);
                            double longitude = bundle.getDouble("longitude", 0.0);
                            String address = bundle.getString("addrStr", "");
                            String province = bundle.getString("province", "");
                            String city = bundle.getString("city", "");
                            String district = bundle.getString("district", "");
                            // Bundle keys are renamed for JavaScript: addrStr becomes
                            // detailAddress, city becomes cityName and district becomes region.
                            data.put("latitude", latitude);
                            data.put("longitude", longitude);
                            data.put("detailAddress", address);
                            data.put("province", province);
                            data.put("cityName", city);
                            data.put("region", district);
                            PluginResult result = new PluginResult(PluginResult.Status.OK, data);
                            callbackContext.sendPluginResult(result);
                        } else {
                            double latitude = bundle.getDouble("latitude", 0.0);
                            double longitude = bundle.getDouble("longitude", 0.0);
                            // The target must be "latitude,longitude". For example, "39.9,116.4"
                            // parses to 39.9 and 116.4. A target with no comma fails here. A
                            // non-numeric part, or "39.9," (split drops the empty trailing part),
                            // throws an exception that is caught below with the same message. Any
                            // parts after the second are ignored.
                            if(targetCoords.contains(",")) {
                                String[] coordParts = targetCoords.split(",");
                                double targetLatitude = Double.parseDouble(coordParts[0]);
                                double targetLongitude = Double.parseDouble(coordParts[1]);
                                double distance = locationClient.calculateDistance(targetLatitude, targetLongitude, latitude, longitude);
                                // The pattern keeps two decimals, so a distance of 3.14159 is sent
                                // as "3.14km". The "km" suffix is fixed text added here.
                                String format = df.format(distance);
                                callbackContext.success(format + "km");
                            } else {
                                callbackContext.error("目标经纬度有误");
                            }
                        }
                    } catch (JSONException e) {
                        // A JSONException from put is only logged, so that request receives no
                        // callback result.
                        e.printStackTrace();
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        callbackContext.error("目标经纬度有误");
                    }
                    break;
                // 定位超时
                case 123:
                    locationClient.stopLocation();
                    callbackContext.error("定位超时");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns true for every action, unknown ones included; an unknown action gets no callback
     * result. The AppConfig.logEnabled gate runs before the callback is stored. The helper is
     * created before the action name is checked.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!AppConfig.logEnabled) {
            ToastUtils.showTextShort("设备能力组件未被开启");
            return true;
        }
        this.callbackContext = callbackContext;
        //初始化定位
        locationClient = new LocationHelper(locationHandler);
        if ("getLocation".equals(action)) {
            mode = "0";
            targetCoords = "";
            // requestLocation shows dialogs and requests permissions, so it is posted to the UI
            // thread. execute returns before any result exists.
            cordova.getActivity().runOnUiThread(() -> requestLocation());
            return true;
        } else if ("getDistance".equals(action)) {
            mode = "1";
            // getString(0) throws JSONException when no target was passed, and execute then ends
            // before requestLocation is posted.
            targetCoords = args.getString(0);
            cordova.getActivity().runOnUiThread(() -> requestLocation());
            return true;
        } else {
            return true;
        }
    }

    /**
     * 获取定位相关信息
     */
    public final void requestLocation() {
        Activity activity = cordova.getActivity();
        // When the location setting check fails, permissions are not requested. The settings
        // dialog is shown, and the answer comes later through onActivityResult or not at all if
        // the user cancels.
        if (isLocationEnabled()) {
            RxPermissions permissionRequester = new RxPermissions(cordova.getActivity());
            // RxPermissions emits a single flag for both permissions together; it is true only
            // when both are granted.
            permissionSubscription = permissionRequester.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> startLocating(granted));
        } else {
            showLocationSettingsDialog(activity);
        }
    }

    /**
     * A denial sends an error to the stored callback. A grant starts the helper, whose messages
     * later reach locationHandler.
     */
    private void startLocating(Boolean granted) throws Exception {
        if (granted) {
            locationClient.startLocation();
        } else {
            callbackContext.error("您已拒绝权限，无法使用定位组件");
        }
    }

    /**
     * 判断定位功能
     */
    public final boolean isLocationEnabled() {
        Activity activity = cordova.getActivity();
        // From KitKat on, only LOCATION_MODE_HIGH_ACCURACY counts as enabled, so battery-saving or
        // device-only modes lead to the settings dialog. Older versions accept any non-empty list
        // of allowed providers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps. Cancel only shows a toast and sends
     * no callback. Settings opens the location settings screen with request code 1234, which
     * onActivityResult checks.
     */
    public final void showLocationSettingsDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.notifyTitle)
                .setMessage(R.string.gpsNotifyMsg)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtils.showTextShort("您已拒绝权限，无法使用定位功能");
                    }
                })
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        cordova.startActivityForResult(GetLocationPlugin.this, intent, 1234);
                    }
                })
                .setCancelable(false);
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The check is repeated after returning from settings. If location is now enabled,
        // "RefreshPage" is sent as success and no location request is started. If it is still
        // disabled, the dialog is shown again, so the loop ends only when the user enables
        // location or cancels.
        if (requestCode == 1234) {
            if (this.isLocationEnabled()) {
                callbackContext.success("RefreshPage");
            } else {
                showLocationSettingsDialog(cordova.getActivity());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields stay null if execute never passed the AppConfig.logEnabled gate; the
        // permission field also stays null if location was never enabled.
        if (locationClient != null) {
            locationClient.destroy();
        }
        if (permissionSubscription != null) {
            permissionSubscription.dispose();
        }
    }
}
