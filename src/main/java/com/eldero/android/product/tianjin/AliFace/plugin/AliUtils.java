/*
 * Static helpers: createDirectory reports its outcome as a status code, and buildConfig assembles
 * JSON from fixed literals plus the device serial. ResolveIpThread looks up the gateway host off
 * the calling thread and writes the address into the shared static ip, which stays empty until a
 * lookup succeeds.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class AliUtils {

    private final static String TAG = "DemoUtils";
    public static String ip = "";

    /**
     * Returns 1 if the path already exists, 0 if mkdirs creates it along with any missing parents,
     * and -1 otherwise.
     */
    public static int createDirectory(String directory) {
        File file = new File(directory);
        if (file.exists()) {
            Log.w(TAG, "The directory [ " + directory + " ] has already exists");
            return 1;
        }
        // The File was built before this step, so the added separator only changes the logged
        // path.
        if (!directory.endsWith(File.separator)) {
            directory = directory + File.separator;
        }
        if (file.mkdirs()) {
            Log.d(TAG, "create directory [ " + directory + " ] success");
            return 0;
        }
        Log.e(TAG, "create directory [ " + directory + " ] failed");
        return -1;
    }

    public static JSONObject buildConfig() {
        JSONObject json = new JSONObject();
        json.put("app_key", "default");
        json.put("token", "default");
        String did = getDeviceSerial();
        json.put("device_id", did);
        json.put("url", "wss://speech-gateway.example:8181/ws/v1");
        return json;
    }

    public static String getDeviceSerial() {
        return Build.SERIAL;
    }

    public static class ResolveIpThread extends Thread {
        @Override
        public void run() {
            try {
                AliUtils.ip = InetAddress.getByName("nls-gateway-inner.aliyuncs.com").getHostAddress();
                Log.i("DemoUtils", "direct ip is " + AliUtils.ip);
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
    }
}
