package com.eldero.android.product.tianjin.AliFace.camera.idcard.activity

import android.hardware.camera2.CameraCharacteristics
import androidx.camera.camera2.interop.Camera2CameraInfo

/**
 * description: 创建自定义的比较器
 */
class HardwareLevelComparator : Comparator<Camera2CameraInfo?> {
    /**
     * Sorts by hardware level, highest capability first, by swapping a and b. A null element
     * throws.
     */
    override fun compare(a: Camera2CameraInfo?, b: Camera2CameraInfo?): Int {
        // 从高到低排序
        return compareValues(
            rank(b!!.getCameraCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)),
            rank(a!!.getCameraCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL))
        )
    }

    // The raw constants are not in capability order (LIMITED 0, FULL 1, LEGACY 2, LEVEL_3 3,
    // EXTERNAL 4): LEGACY ranks lowest, and EXTERNAL with LIMITED.
    private fun rank(level: Int?): Int? = when (level) {
        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY -> -1
        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL -> CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED
        else -> level
    }
}
