/*
 * Records a video with PictureSelector's camera, turns the captured item into a file path,
 * compresses it into a timestamped MP4 in the public Movies directory, and reports a one-element
 * list to ChooseFileInterface. compressVideo calls its success callback with the compressed file,
 * or with null when compression fails. recordVideo then falls back to the original file, so a
 * failed compression still gives a result. A cancelled capture or a path that cannot be resolved
 * goes to onFailure instead.
 */
package com.eldero.android.product.tianjin.AliFace.plugin.file.util

import android.app.Activity
import android.net.Uri
import android.os.Environment
import com.eldero.android.product.utils.CompressUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import compress.CompressListener
import java.io.File
import java.io.IOException
import util.StoragePaths

object TakingVideoManager {
    /**
     * 压缩视频文件
     */
    fun compressVideo(activity: Activity, file: File, success: (File?) -> Unit){
        // When the source file is missing, no callback runs, so the caller gets neither a file nor
        // null.
        if (file.exists()) {
            val saveDir = StoragePaths.getPublicDir(Environment.DIRECTORY_MOVIES) + "/"
            // The name starts with the current time in milliseconds; for example, 1234 gives
            // 1234_tmpvideo.mp4.
            val fileName = System.currentTimeMillis().toString() + "_tmpvideo.mp4"
            val compresFile = File(saveDir + fileName)
            compresFile.mkdirs()
            try {
                // Any existing file at that path is replaced by an empty one before it is used as
                // the output path; an IOException is only logged, and compression still goes
                // ahead.
                if (compresFile.exists()) compresFile.delete()
                compresFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            CompressUtils.compressVideo(activity, file.path, compresFile.path, object : CompressListener {
                override fun onSuccess(s: String) {
                    success(compresFile)
                }

                override fun onProgress(progress: Float) {

                }

                override fun onStart() {

                }

                override fun onFail(code: Int) {
                    // null tells the caller that compression failed, and recordVideo then uses the
                    // uncompressed file.
                    success(null)
                }
            })
        }
    }

    /**
     * 录制视频
     */
    fun recordVideo(
        activity: Activity,
        min: Int,
        max: Int,
        chooseFileInterface: ChooseFileInterface
    ){
        val fileList = arrayListOf<File>()
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofVideo())
            .setRecordVideoMaxSecond(max)
            .setRecordVideoMinSecond(min)
            .forResultActivity(object : OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // An empty result list produces no callback at all.
                    if (result.size > 0) {
                        val localMedia = result[0]
                        // The media path is parsed as a Uri and passed to GetFilePathFromUri to
                        // get a file path.
                        val path = GetFilePathFromUri.getFilePath(activity, Uri.parse(localMedia.path))
                        if (path.isNullOrEmpty()) {
                            chooseFileInterface.onFailure("获取文件路径失败")
                        } else {
                            compressVideo(activity, File(path)) {
                                if (it == null) {
                                    fileList.add(File(path))
                                } else {
                                    fileList.add(it)
                                }
                                // At this point fileList holds a single file: the compressed copy,
                                // or the original if compression failed.
                                chooseFileInterface.onFilesSelected(fileList)
                            }
                        }
                    }
                }

                override fun onCancel() {
                    chooseFileInterface.onFailure("取消")
                }
            })
    }
}
