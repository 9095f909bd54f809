/*
 * Callback for a file pick: one method receives the chosen files, the other a failure message.
 */
package com.eldero.android.product.tianjin.AliFace.plugin.file.util

import java.io.File

/**
 * 文件选取结果回调
 */
interface ChooseFileInterface {
    fun onFilesSelected(files: List<File>)

    fun onFailure(message: String)
}
