/*
 * Reacts to every broadcast it receives, without reading the intent's action, by sampling the
 * device's connectivity and then checking the process's HTTP proxy settings. Below Lollipop it
 * queries the Wi-Fi and mobile NetworkInfo by type and sorts the four combinations. From Lollipop
 * on it walks every Network and builds one "type connect is flag" entry per network. Separately
 * from that, hasProxy reads JVM system properties, and a short toast warns the user when both a
 * proxy host and a proxy port are set.
 */
package com.eldero.android.product.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import app.util.ToastUtils;

/**
 * 网络状态监听器
 */

@SuppressWarnings("deprecation")
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);

        // The pre-Lollipop branch uses the per-type getNetworkInfo(int) lookup; a null NetworkInfo
        // counts as not connected for that type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean wifiConnected = wifiInfo != null && wifiInfo.isConnected();
            boolean mobConnected = mobNetInfo != null && mobNetInfo.isConnected();
            if (wifiConnected && mobConnected) {
                //WiFi和移动网络均已连接
            } else if (wifiConnected && !mobConnected) {
                //当前使用wifi网络
            } else if (!wifiConnected && mobConnected) {
                //当前使用移动网络
            } else {
                //当前网络环境不可用
            }

        } else {
            Network[] networks = connectivityManager.getAllNetworks();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < networks.length; i++) {
                // getNetworkInfo(Network) may return null for a network that has gone away, so
                // such entries are skipped rather than dereferenced.
                NetworkInfo nInfo = connectivityManager.getNetworkInfo(networks[i]);
                if (nInfo == null) {
                    continue;
                }
                sb.append(nInfo.getTypeName() + " connect is " + nInfo.isConnected());
            }
        }

        // 判断网络环境是否存在风险
        if (hasProxy()) {
            ToastUtils.showTextShort("您的网络环境存在风险，请注意数据安全");
        }
    }

    /**
     * Reports a proxy only when http.proxyHost is non-empty and http.proxyPort parses to something
     * other than -1. For example, a host with port "8080" gives true, while an unset port is read
     * as "-1" and gives false. A port string that is not a decimal integer makes parseInt throw
     * NumberFormatException out of this method, and so out of onReceive.
     */
    public final boolean hasProxy() {
        String proxyHost = System.getProperty("http.proxyHost");

        String proxyPort = System.getProperty("http.proxyPort");
        int port = Integer.parseInt(proxyPort != null ? proxyPort : "-1");

        return (!TextUtils.isEmpty(proxyHost) && port != -1);
    }
}
