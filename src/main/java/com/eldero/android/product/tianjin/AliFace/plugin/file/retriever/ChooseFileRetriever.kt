/*
 * Opens the system picker for any openable content through the Cordova plugin, so the activity
 * result goes back to that plugin. The plugin must forward onActivityResult here. The picked URI
 * is then resolved to a file path and reported to the stored callback as one File, or reported as
 * a failure.
 */
package com.eldero.android.product.tianjin.AliFace.plugin.file.retriever

import android.app.Activity
import android.content.Intent
import com.eldero.android.product.tianjin.AliFace.plugin.file.util.ChooseFileInterface
import com.eldero.android.product.tianjin.AliFace.plugin.file.util.GetFilePathFromUri
import org.apache.cordova.CordovaPlugin
import java.io.File

class ChooseFileRetriever(activity: Activity, private val cordovaPlugin: CordovaPlugin) : BaseFileRetriever(activity) {

    companion object {
        /**
         * onActivityResult compares against this code to recognise its own picker result.
         */
        private const val REQUEST_CODE = 0x00112233
    }

    /**
     * Set on each start and read when the result arrives. A second start replaces the earlier
     * callback.
     */
    private var chooseFileInterface: ChooseFileInterface? = null

    override fun startFileChoosing(chooseFileInterface: ChooseFileInterface) {
        this.chooseFileInterface = chooseFileInterface
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        cordovaPlugin.cordova.startActivityForResult(cordovaPlugin, intent, REQUEST_CODE)

    }

    /**
     * A pick is only handled when the result is OK and carries REQUEST_CODE. A null URI, or a path
     * that resolves to null or empty, is reported as a failure.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                val uri = data?.data
                if (uri != null) {
                    val realFilePath = GetFilePathFromUri.getFilePath(activity, uri)
                    if (realFilePath.isNullOrEmpty()) {
                        chooseFileInterface?.onFailure("选取失败")
                    } else {
                        val file = File(realFilePath)
                        chooseFileInterface?.onFilesSelected(listOf(file))
                    }
                } else {
                    chooseFileInterface?.onFailure("选取失败")
                }
            }
        } else {
            // Any result other than OK is reported as cancelled.
            chooseFileInterface?.onFailure("取消")
        }
    }
}
