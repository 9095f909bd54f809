/*
 * Builds the fixed list of permission rows for the settings screen, in the order location,
 * microphone, camera, phone and storage, followed by an explanation entry. Each row takes its
 * description from a string resource and its granted flag from PermissionUtils.isGranted at call
 * time, so calling getPermissionList again gives fresh status. A row that covers two Android
 * permissions counts as granted only when both are granted. The last entry has an empty name and
 * no permissions, which the adapter renders as a description without a title.
 */
package com.eldero.android.product.tianjin.user.mvp

import android.content.Context
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.product.R
import com.eldero.android.product.tianjin.user.model.Permission
import model.ModelContract
import permission.PermissionUtils

class PermissionSettingPresenter : BasePresenter<PermissionSettingContract.View, ModelContract>(), PermissionSettingContract.Presenter {

    /**
     * Display titles stored in Permission.name; the adapter compares names as plain strings, so
     * editing one changes which branch renders it.
     */
    companion object {
        private const val LOCATION_PERMISSION = "位置信息权限"
        private const val MICOPHONE_PERMISSION = "麦克风权限"
        private const val CAMERA_PERMISSION = "相机权限"
        private const val PHONE_PERMISSION = "电话/设备信息权限"
        private const val STORAGE_PERMISSION = "存储权限"
    }

    fun getPermissionList(context: Context): List<Permission> {
        val permissionList = mutableListOf<Permission>()

        val locationDesc = context.getString(R.string.tj_permission_location)
        // Both coarse and fine location must be granted; with only coarse granted, the row shows
        // as not granted.
        val locationGranted = PermissionUtils.isGranted(context, "android.permission.ACCESS_COARSE_LOCATION") && PermissionUtils.isGranted(context, "android.permission.ACCESS_FINE_LOCATION")
        val locationList = listOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
        permissionList.add(Permission(LOCATION_PERMISSION, locationDesc, locationGranted, locationList))

        val microphoneDesc = context.getString(R.string.tj_permission_microphone)
        val microphoneGranted = PermissionUtils.isGranted(context, "android.permission.RECORD_AUDIO")
        val microphoneList = listOf("android.permission.RECORD_AUDIO")
        permissionList.add(Permission(MICOPHONE_PERMISSION, microphoneDesc, microphoneGranted, microphoneList))

        val cameraDesc = context.getString(R.string.tj_permission_camera)
        val cameraGranted = PermissionUtils.isGranted(context, "android.permission.CAMERA")
        val cameraList = listOf("android.permission.CAMERA")
        permissionList.add(Permission(CAMERA_PERMISSION, cameraDesc, cameraGranted, cameraList))

        val phoneDesc = context.getString(R.string.tj_permission_phone)
        val phoneGranted = PermissionUtils.isGranted(context, "android.permission.READ_PHONE_STATE")
        val phoneList = listOf("android.permission.READ_PHONE_STATE")
        permissionList.add(Permission(PHONE_PERMISSION, phoneDesc, phoneGranted, phoneList))

        val storageDesc = context.getString(R.string.tj_permission_storage)
        // The same both-must-hold rule applies here to write and read external storage.
        val storageGranted = PermissionUtils.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE") && PermissionUtils.isGranted(context, "android.permission.READ_EXTERNAL_STORAGE")
        val storageList = listOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
        permissionList.add(Permission(STORAGE_PERMISSION, storageDesc, storageGranted, storageList))

        val explainDesc = context.getString(R.string.tj_permission_explain)
        // The explanation row is never granted and lists no permissions; only its empty name
        // matters, because that is what makes the adapter hide the title.
        val explainGranted = false
        val explainList = emptyList<String>()
        permissionList.add(Permission("", explainDesc, explainGranted, explainList))
        return permissionList
    }
}
