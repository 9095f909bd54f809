/*
 * Holds two helpers for file payloads. The first reads each file whole and returns a JSON array
 * string of Base64 texts in list order. The second builds a multipart upload request from a file
 * list, optional params and optional headers, and runs it with the given callback.
 */
package com.eldero.android.product.tianjin.AliFace.plugin.file.util

import android.util.Base64
import callback.ApiCallback
import http.HttpRequest
import java.io.File
import java.io.FileInputStream
import org.json.JSONArray
import org.json.JSONObject

object Utils {
    /**
     * 将文件转Base64
     */
    fun encodeFilesToBase64(fileList: List<File>): String{
        val jsonArray = JSONArray()
        val length = fileList.size
        for (i in 0 until length) {
            try {
                val fileInputStream = FileInputStream(fileList[i])
                val bytes = fileInputStream.use {
                    // The buffer size comes from File.length(), converted to Int.
                    ByteArray(fileList[i].length().toInt()).also { buffer -> fileInputStream.read(buffer) }
                }
                val base64Data = Base64.encodeToString(bytes, Base64.DEFAULT)
                jsonArray.put(base64Data)
            }catch (e:Exception){
                // A file that fails to read becomes an empty string, so array positions still
                // match fileList.
                jsonArray.put("")
                e.printStackTrace()
            }
        }
        return jsonArray.toString()
    }

    /**
     * 上传文件
     */
    fun uploadFiles(
        url: String,
        header: JSONObject?,
        params: JSONObject?,
        fileKey: String,
        fileList: List<File>,
        callback: ApiCallback<String>,
    ) {
        val request = HttpRequest.upload(url)
        // Every file is added under the same fileKey.
        fileList.forEach{ file ->
            request.addFile(fileKey, file)
        }
        // 封装参数
        if (params != null) {
            // Each value is sent as its optString text, so values that are not strings are
            // converted to strings.
            params.keys().forEach { key ->
                request.addParam(key, params.optString(key))
            }
        }
        // 设置头
        val headersMap = mutableMapOf<String, String>()
        if (header != null) {
            header.keys().forEach { key ->
                headersMap[key] = header.optString(key)
            }
        }
        // Headers are always set, as an empty map when header is null.
        request.setHeaders(headersMap)
        // 上传文件
        request.execute(callback)
    }
}
