/*
 * Queries the default Bluetooth adapter and treats a null adapter as no Bluetooth hardware.
 */
package com.eldero.android.product.tianjin.bluetooth;

import android.bluetooth.BluetoothAdapter;

/**
 * 蓝牙开关状态（默认适配器）
 */
public class BluetoothUtils {

    /** 设备是否有蓝牙 */
    public static boolean isBluetoothSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /** 蓝牙是否已打开；没有蓝牙时为 false */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Short-circuits on null, so devices without Bluetooth report false instead of throwing.
        return adapter != null && adapter.isEnabled();
    }
}
