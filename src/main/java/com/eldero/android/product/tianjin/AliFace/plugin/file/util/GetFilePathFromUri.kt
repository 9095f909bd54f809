/*
 * Resolves a Uri to a path string through FileUtils.getFileFromUri, returning null whenever that
 * call yields no file.
 */
package com.eldero.android.product.tianjin.AliFace.plugin.file.util

import android.content.Context
import android.net.Uri
import app.util.FileUtils

/**
 * 由 Uri 得到文件路径（content:// 先复制到缓存目录），取不到时为 null
 */
object GetFilePathFromUri {
    fun getFilePath(context: Context, uri: Uri): String? = FileUtils.getFileFromUri(context, uri)?.path
}
