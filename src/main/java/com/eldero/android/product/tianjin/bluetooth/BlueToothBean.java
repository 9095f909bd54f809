/*
 * Mutable holder for one scanned device's identifier and signal strength, both kept as strings and
 * null until set.
 */
package com.eldero.android.product.tianjin.bluetooth;

/**
 * 扫描到的设备：广播里的用户标识与信号强度
 */
public class BlueToothBean {
    private String uuid;
    private String rssi;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }
}
