/*
 * Cordova plugin that lets a web page check and enable Bluetooth and location, advertise a user id
 * over BLE, and scan for nearby advertisers carrying such ids. execute stores the caller's
 * CallbackContext in a per-action field and then dispatches. Replies come back later from system
 * callbacks, activity results or delayed Handler tasks, which read those fields, so each action
 * answers the most recent caller of that action. Every reply is a JSON object with a string "code"
 * ("200" or "300") and a "msg". Scan results build up in scannedDevices, which MyLeScanCallback
 * fills and execute empties at the start of each scan request.
 */
package com.eldero.android.product.tianjin.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.eldero.android.product.utils.GpsUtil;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlueToothPlugin extends CordovaPlugin {

    /**
     * The broadcast and scan methods fetch this again from BluetoothManager; onDestroy clears it
     * after stopping the scan.
     */
    public BluetoothAdapter bluetoothAdapter;

    /**
     * One slot per action; a new call of the same action overwrites its slot, so a pending
     * asynchronous reply goes to the latest caller.
     */
    private CallbackContext callbackContext_getState,
            callbackContext_openBLE,
            callbackContext_startAction,
            callbackContext_StopAction,
            callbackContext_Scan;
    /**
     * onActivityResult switches on these request codes to tell which screen returned.
     */
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 12345;
    private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;
    /**
     * Passed as the discoverable-duration extra in requestEnableBluetooth.
     */
    private static final int BLUETOOTH_DISCOVERABLE_DURATION = 0;

    public BluetoothLeAdvertiser mBluetoothLeAdvertiser;

    /**
     * Filled from the scan callback and read by the delayed task in scanPeripherals; execute
     * clears it before every scan request, including a stop request.
     */
    private List<BlueToothBean> scannedDevices = new ArrayList<>();


    /**
     * Returns true for the five known actions and false otherwise, which Cordova reports as an
     * invalid action. Each branch saves the context before calling its handler, because the
     * handlers reply through the saved field, not through a parameter.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        if ("elderoGetBLEState".equals(action)) {
            //返回蓝牙开关状态
            this.callbackContext_getState = callbackContext;
            checkBluetoothState();
            return true;

        } else if ("elderoOpenBLE".equals(action)) {
            //打开蓝牙和定位
            this.callbackContext_openBLE = callbackContext;
            openBluetooth();
            return true;

        } else if ("elderoStartAction".equals(action)) {
            //开启蓝牙广播
            this.callbackContext_startAction = callbackContext;
            startBroadcast(args);
            return true;

        } else if ("elderoStopAction".equals(action)) {
            //关闭蓝牙广播
            this.callbackContext_StopAction = callbackContext;
            stopBroadcast();
            return true;

        } else if ("elderoScanForPeripherals".equals(action)) {
            //扫描蓝牙匹配用户
            this.callbackContext_Scan = callbackContext;
            scannedDevices.clear();
            scanPeripherals(args);
            return true;
        }
        return false;
    }


    /**
     * Stops advertising tied to mAdvertiseCallback and replies at once; "200" only means the
     * advertiser and callback existed, since stopAdvertising returns nothing. If there is no
     * BluetoothManager it returns without any reply.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void stopBroadcast() {
        BluetoothManager mBluetoothManager = (BluetoothManager) cordova.getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBluetoothManager == null) {
            return;
        }
        bluetoothAdapter = mBluetoothManager.getAdapter();
        //是否支持蓝牙广播
        mBluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
        if (mBluetoothLeAdvertiser != null && mAdvertiseCallback != null) {
            mBluetoothLeAdvertiser.stopAdvertising(mAdvertiseCallback);
            sendStatus("200", "关闭广播成功", callbackContext_StopAction);
        } else {
            sendStatus("300", "关闭广播失败", callbackContext_StopAction);
        }
    }

    /**
     * Builds balanced-mode, high-power settings with the given connectable flag and a timeout of
     * 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdvertiseSettings createAdvertiseSettings(boolean connectable, int timeoutMillis) {
        AdvertiseSettings.Builder mSettingsbuilder = new AdvertiseSettings.Builder();
        mSettingsbuilder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED);
        mSettingsbuilder.setConnectable(connectable);
        mSettingsbuilder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        mSettingsbuilder.setTimeout(0);
        return mSettingsbuilder.build();
    }

    /**
     * 创建广播数据
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdvertiseData createAdvertiseData(byte[] uuid) {
        // The advertisement carries a fixed service UUID, which is the same one scanPeripherals
        // filters on, fixed service data, and the caller's bytes as manufacturer data under id
        // 0x01ac.
        AdvertiseData.Builder mDataBuilder = new AdvertiseData.Builder();
        mDataBuilder.addServiceUuid(ParcelUuid.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
        mDataBuilder.addServiceData(ParcelUuid.fromString("0000ae8f-0000-1000-8000-00805f9b34fb"), new byte[]{0x64, 0x12});//服务数据
        mDataBuilder.addManufacturerData(0x01ac, uuid);
        return mDataBuilder.build();
    }

    /**
     * startBroadcast, stopBroadcast and onDestroy all pass this one instance, so a stop matches
     * the advertising that was started; its callbacks answer the saved elderoStartAction context.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private AdvertiseCallback mAdvertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            sendStatusStatic(BlueToothPlugin.this, "200", "开启广播成功", getStartActionContext(BlueToothPlugin.this));
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            sendStatusStatic(BlueToothPlugin.this, "300", "开启广播失败", getStartActionContext(BlueToothPlugin.this));
        }
    };

    /**
     * Reads the switch state synchronously and answers the elderoGetBLEState caller at once.
     */
    public final void checkBluetoothState() {
        if (BluetoothUtils.isBluetoothEnabled()) {
            sendStatus("200", "打开", callbackContext_getState);
        } else {
            sendStatus("300", "关闭", callbackContext_getState);
        }
    }


    //检测蓝牙开启
    public final void openBluetooth() {
        //判断设备是否支持蓝牙
        if (BluetoothUtils.isBluetoothSupported()) {
            //判断蓝牙是否开启
            if (!BluetoothUtils.isBluetoothEnabled()) {
                // The reply is deferred to onActivityResult, which goes on to the location step if
                // the request was not cancelled.
                requestEnableBluetooth();
            } else {
                openLocationService();
            }
        } else {
            sendStatus("300", "设备不支持蓝牙", callbackContext_openBLE);

        }
    }

    /**
     * If GPS is off, opens the system location settings and leaves the elderoOpenBLE reply to
     * onActivityResult after the user returns; otherwise it sends success immediately.
     */
    public final void openLocationService() {
        if (!GpsUtil.isGpsEnable(cordova.getActivity())) {
            Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            cordova.startActivityForResult((CordovaPlugin) this, gpsIntent, REQUEST_CODE_LOCATION_SETTINGS);
        } else {
            sendStatus("200", "蓝牙定位打开成功", callbackContext_openBLE);
        }
    }

    /**
     * android 5.0以上设备开启蓝牙广播
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void startBroadcast(JSONArray data) {

        // Only the first element is read; an empty array is rejected here and an empty id further
        // down.
        if (data == null || data.length() <= 0) {
            sendStatus("300", "参数有误", callbackContext_startAction);
            return;
        }
        final String userId = data.optString(0);

        // If there is no BluetoothManager, the call ends without a reply to the caller.
        BluetoothManager mBluetoothManager = (BluetoothManager) cordova.getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBluetoothManager == null) {
            return;
        }
        bluetoothAdapter = mBluetoothManager.getAdapter();
        //判断蓝牙是否打开
        if (!bluetoothAdapter.isEnabled()) {
            sendStatus("300", "蓝牙未打开", callbackContext_startAction);
            return;
        }
        //是否支持蓝牙广播
        if (!bluetoothAdapter.isMultipleAdvertisementSupported()) {
            sendStatus("300", "当前手机不支持蓝牙广播", callbackContext_startAction);
            return;
        }
        mBluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
        if (mBluetoothLeAdvertiser == null) {
            sendStatus("300", "当前手机不支持蓝牙广播", callbackContext_startAction);
            return;
        }
        AdvertiseSettings mAdvertiseSettings = createAdvertiseSettings(false, 0);
        if (mAdvertiseSettings == null) {
            sendStatus("300", "当前手机不支持蓝牙广播", callbackContext_startAction);
            return;
        }

        if (StringUtils.isEmpty(userId)) {
            sendStatus("300", "用户标识为空", callbackContext_startAction);
            return;
        }
        // Ids longer than 14 characters are rejected.
        if (userId.length() > 14) {
            sendStatus("300", "参数长度受限", callbackContext_startAction);
            return;
        }
        // Converts the id to a hex string and then to bytes, which createAdvertiseData puts in as
        // manufacturer data.
        final byte[] userIdBytes = Conversion.hexToBytes(BlueStringUtils.stringToHex(userId));

        // Stops any advertising running with the shared callback, then waits 1000 ms before
        // starting, so a repeated elderoStartAction restarts advertising with the new id. Success
        // or failure is reported later through mAdvertiseCallback, not by this method.
        mBluetoothLeAdvertiser.stopAdvertising(mAdvertiseCallback);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because onDestroy can clear the advertiser during the delay.
                if (mBluetoothLeAdvertiser == null || getAdvertiseCallback(BlueToothPlugin.this) == null) {
                    return;
                }
                mBluetoothLeAdvertiser.startAdvertising(createAdvertiseSettings(true, 0), createAdvertiseData(userIdBytes), getAdvertiseCallback(BlueToothPlugin.this));
            }
        }, 1000);
    }

    /**
     * Static accessors like this one give the anonymous and inner classes access to this
     * instance's fields.
     */
    public static AdvertiseCallback getAdvertiseCallback(BlueToothPlugin blueToothPlugin) {
        return blueToothPlugin.mAdvertiseCallback;
    }


    /**
     * The argument "true" starts a filtered scan with no immediate reply; "false" stops it and
     * replies; any other value sends nothing here. In every case, including a missing
     * BluetoothManager, the delayed task sends the collected devices after 3000 ms.
     */
    public final void scanPeripherals(JSONArray data) {
        BluetoothManager mBluetoothManager = (BluetoothManager) cordova.getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBluetoothManager != null) {
            bluetoothAdapter = mBluetoothManager.getAdapter();
            // One callback instance is kept, so a stop call stops the scan started with it.
            if (leScanCallback == null) {
                leScanCallback = new MyLeScanCallback();
            }
            if (data != null && data.length() > 0) {
                final String scanSwitch = data.optString(0);//true为开启扫描，false为关闭扫描
                if (scanSwitch.equals("true")) {
                    // Reports only advertisers that list this service UUID, the one
                    // createAdvertiseData adds.
                    UUID[] uuids = new UUID[1];
                    uuids[0] = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
                    if (bluetoothAdapter == null) {
                        sendStatusWithResult("300", "开启扫描失败", null, callbackContext_Scan);
                    } else if (leScanCallback == null) {
                        sendStatusWithResult("300", "开启扫描失败", null, callbackContext_Scan);
                    } else {
                        bluetoothAdapter.startLeScan(uuids, leScanCallback);
                    }
                } else if (scanSwitch.equals("false")) {
                    if (bluetoothAdapter == null) {
                        sendStatusWithResult("300", "关闭扫描失败", null, callbackContext_Scan);
                    } else if (leScanCallback == null) {
                        sendStatusWithResult("300", "关闭扫描失败", null, callbackContext_Scan);
                    } else {
                        bluetoothAdapter.stopLeScan(leScanCallback);
                        sendStatusWithResult("200", "关闭扫描成功", null, callbackContext_Scan);
                    }
                }
            } else {
                sendStatusWithResult("300", "参数有误", null, callbackContext_Scan);
            }
        }

        // 无论上面结果如何，3秒后都回传已扫描到的设备
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //扫描成功
                JSONArray jsonArray = new JSONArray();
                // Runs 3000 ms after the request and turns everything onLeScan has added since
                // execute cleared the list into objects. For example, id "42" with rssi -60 gives
                // {"uuid":"42","rssi":"60"}.
                for (int i = 0; i < getBeanList(BlueToothPlugin.this).size(); i++) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("uuid", ((BlueToothBean) getBeanList(BlueToothPlugin.this).get(i)).getUuid());
                        json.put("rssi", ((BlueToothBean) getBeanList(BlueToothPlugin.this).get(i)).getRssi());
                        jsonArray.put(i, json);//uuid、rssi
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Sent with success() and no keep-callback flag, so Cordova treats this as the
                // final reply on the scan context.
                sendStatusWithResultStatic(BlueToothPlugin.this, "200", "扫描成功", jsonArray, getScanCallbackContext(BlueToothPlugin.this));
            }
        }, 3000);
    }

    /**
     * Returns a raw List, which is why callers cast entries to BlueToothBean.
     */
    public static List getBeanList(BlueToothPlugin blueToothPlugin) {
        return blueToothPlugin.scannedDevices;
    }

    public static CallbackContext getScanCallbackContext(BlueToothPlugin blueToothPlugin) {
        return blueToothPlugin.callbackContext_Scan;
    }


    /**
     * Created once on the first scan request and reused, so stop calls and onDestroy pass the same
     * instance to stopLeScan.
     */
    public MyLeScanCallback leScanCallback = null;

    /**
     * Called for each advertisement seen while the scan runs. It appends one BlueToothBean per
     * report without checking for duplicates, so a device seen several times appears several
     * times.
     */
    public class MyLeScanCallback implements BluetoothAdapter.LeScanCallback {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            String deviceName = device.getName();
            String userId = "";
            // The id follows the 6-character prefix, so "eldero42" gives "42". A bare "eldero" is
            // excluded so the name path never yields an empty id.
            if (!StringUtils.isEmpty(deviceName) && deviceName.startsWith("eldero") && !deviceName.equals("eldero")) {
                userId = deviceName.substring(6);
            } else {
                // Used when the name gives no id, reading the raw record as hex. The byte at index
                // 3 (hex chars 6–7) is taken as a length, and len - 3 bytes starting at byte 7
                // (hex char 14) are decoded as the id. For example, a length byte of 0x05 gives 2
                // bytes, hex chars 14 to 17.
                String strHex = Conversion.bytesToHex(scanRecord);
                // A record shorter than 4 bytes has no length byte. Failures here and below send a
                // "300" that keeps the callback open, so the scan context still gets the 3-second
                // result; the bean below is still added, with an empty id.
                if (StringUtils.isEmpty(strHex) || strHex.length() < 8) {
                    sendStatusKeep("300", "扫描失败", getScanCallbackContext(BlueToothPlugin.this));
                } else {
                    String lenStr = strHex.substring(6, 8);
                    int len = BlueStringUtils.hexToInt(lenStr);
                    // Requires at least one id byte, and the computed span must lie inside the
                    // record.
                    if (len > 3 && 14 + (len - 3) * 2 <= strHex.length()) {
                        userId = BlueStringUtils.hexToString(strHex.substring(14, 14 + (len - 3) * 2));
                        Log.e("TAG", "RES=   " + userId);
                    } else {
                        sendStatusKeep("300", "扫描失败", getScanCallbackContext(BlueToothPlugin.this));
                    }
                }
            }
            BlueToothBean blueToothBean = new BlueToothBean();
            blueToothBean.setUuid(userId);
            // Stored as the absolute value, so -60 becomes "60".
            blueToothBean.setRssi(String.valueOf(Math.abs(rssi)));
            getBeanList(BlueToothPlugin.this).add(blueToothBean);
        }
    }


    public static CallbackContext getStartActionContext(BlueToothPlugin blueToothPlugin) {
        return blueToothPlugin.callbackContext_startAction;
    }

    /**
     * Static forwarders let the anonymous callbacks reach the instance methods.
     */
    public static void sendStatusStatic(BlueToothPlugin blueToothPlugin, String code, String msg, CallbackContext callbackContext) {
        blueToothPlugin.sendStatus(code, msg, callbackContext);
    }

    /**
     * Adds "result" next to code and msg; with the null array the failure paths pass, org.json
     * leaves the key out.
     */
    public final void sendStatusWithResult(String code, String msg, JSONArray jsonArray, CallbackContext callbackContext) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            json.put("result", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackContext.success(json);
    }

    public static void sendStatusWithResultStatic(BlueToothPlugin blueToothPlugin, String code, String msg, JSONArray jsonArray, CallbackContext callbackContext) {
        blueToothPlugin.sendStatusWithResult(code, msg, jsonArray, callbackContext);
    }

    /**
     * success() ends the callback, unlike sendStatusKeep.
     */
    public final void sendStatus(String code, String msg, CallbackContext callbackContext) {
        callbackContext.success(status(code, msg));
    }

    private static JSONObject status(String code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Keeps the callback open so later results can still reach the same context.
     */
    private void sendStatusKeep(String code, String msg, CallbackContext callbackContext) {
        PluginResult result = new PluginResult(PluginResult.Status.OK, status(code, msg));
        result.setKeepCallback(true);
        callbackContext.sendPluginResult(result);
    }

    /**
     * setAction replaces ACTION_REQUEST_ENABLE, so the screen started is the discoverable request
     * with the duration extra; its result returns under REQUEST_CODE_BLUETOOTH_ON.
     */
    public final void requestEnableBluetooth() {
        // 请求打开蓝牙
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        enableBtIntent.setAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, BLUETOOTH_DISCOVERABLE_DURATION);
        cordova.startActivityForResult((CordovaPlugin) this, enableBtIntent, REQUEST_CODE_BLUETOOTH_ON);
    }

    /**
     * Handles only the two request codes this plugin starts; both answer the saved elderoOpenBLE
     * context.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case REQUEST_CODE_LOCATION_SETTINGS:
                // Decides by the current GPS state, not by resultCode.
                if (GpsUtil.isGpsEnable(cordova.getActivity())) {
                    sendStatus("200", "蓝牙定位打开成功", callbackContext_openBLE);
                } else {
                    sendStatus("300", "定位打开失败", callbackContext_openBLE);
                }
                break;

            case REQUEST_CODE_BLUETOOTH_ON:
                // Any result other than RESULT_CANCELED continues to the location check.
                if (resultCode == Activity.RESULT_CANCELED) {
                    sendStatus("300", "蓝牙打开失败", callbackContext_openBLE);
                } else {
                    openLocationService();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Stops advertising and scanning with the shared callbacks. Nulling the advertiser makes a
     * pending delayed start return without advertising.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mBluetoothLeAdvertiser != null) {
            mBluetoothLeAdvertiser.stopAdvertising(mAdvertiseCallback);
            mBluetoothLeAdvertiser = null;
        }

        if (bluetoothAdapter != null && leScanCallback != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
            bluetoothAdapter = null;
        }

    }
}
