package com.eldero.android.product.tianjin.AliFace.plugin;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class AliUtils$1 extends Thread {
    @Override
    public void run() {
        try {
            // The resolved address is stored in the shared static field; if resolution fails, ip
            // keeps its previous value.
            AliUtils.ip = InetAddress.getByName("nls-gateway-inner.aliyuncs.com").getHostAddress();
            Log.i("DemoUtils", "direct ip is " + AliUtils.ip);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }
}
