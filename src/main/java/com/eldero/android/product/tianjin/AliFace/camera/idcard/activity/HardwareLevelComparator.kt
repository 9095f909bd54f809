package com.eldero.android.product.tianjin.AliFace.camera.idcard.activity

import android.hardware.camera2.CameraCharacteristics
import androidx.camera.camera2.interop.Camera2CameraInfo

/**
 * description: 创建自定义的比较器
 */
class HardwareLevelComparator : Comparator<Camera2CameraInfo?> {
    /**
     * Sorts by the raw integer hardware level, highest first, by swapping a and b. A null element
     * throws.
     */
    override fun compare(a: Camera2CameraInfo?, b: Camera2CameraInfo?): Int {
        // 从高到低排序
        return compareValues(
            b!!.getCameraCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL),
            a!!.getCameraCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        )
    }
}
