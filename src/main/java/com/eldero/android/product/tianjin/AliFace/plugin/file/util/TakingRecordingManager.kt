/*
 * Records MP3 audio through the RecordHelper singleton and passes the finished file to the
 * ChooseFileInterface, with a coroutine timer that stops recording after maxTime seconds.
 * startRecording sets up and starts the recorder and launches the timer. finishRecording either
 * stops early and cancels the timer, or, after a timeout, reports the file the result callback
 * saved. The isTimeout flag decides whether onFileResult reports the file at once or keeps it in
 * timeoutFile until finishRecording runs.
 */
package com.eldero.android.product.tianjin.AliFace.plugin.file.util

import android.app.Activity
import android.os.Environment
import com.zlw.main.recorderlib.recorder.RecordConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import record.RecordHelper
import util.AppInitializer
import util.StoragePaths

class TakingRecordingManager(
    private val activity: Activity,
    private val maxTime: Long,
    private val chooseFileInterface: ChooseFileInterface,
) {
    // 控制录音超时的任务
    private val job:Job = Job()
    private val scope = CoroutineScope(job)
    private var isTimeout = false
    private var timeoutFile: File? = null
    private var timeoutJob: Job? = null
    /**
     * 录音回调函数
     */
    private fun onFileResult(result: File) {
        // After the timer has stopped recording, the file is kept here so that finishRecording
        // reports it.
        if (isTimeout) {
            timeoutFile = result
        } else {
            chooseFileInterface.onFilesSelected(listOf(result))
        }
    }

    /**
     * 停止录音
     */
    fun stopRecording() {
        RecordHelper.getInstance().stop()
        job.cancel()
    }

    /**
     * 开始录音
     */
    fun startRecording() {
        RecordHelper.getInstance().apply {
            init(AppInitializer.getApplication(), false)
            recordDir = StoragePaths.getPublicDir(Environment.DIRECTORY_MUSIC)
            setMusicFormat(RecordConfig.RecordFormat.MP3)
            resultFile({ file ->
                onFileResult(file)
            })
            start()
        }
        timeoutJob = scope.launch(Dispatchers.IO){
            // maxTime is in seconds; for example, 60 becomes a 60000 ms delay.
            delay(maxTime * 1000) // 超过最大录音时间
            withContext(Dispatchers.Main){
                // The flag is set before stop() so that the file from this stop is kept in
                // timeoutFile.
                isTimeout = true
                RecordHelper.getInstance().stop()
            }
        }
    }

    /**
     * 录音完成并返回录音对象
     */
    fun finishRecording(){
        // After a timeout the recorder has already stopped, so this branch only reports the kept
        // file, or a failure if none arrived, and then clears the flag.
        if (isTimeout) {
            if (timeoutFile == null) {
                chooseFileInterface.onFailure("未知错误")
            } else {
                chooseFileInterface.onFilesSelected(listOf(timeoutFile!!))
            }
            isTimeout = false
        } else {
            // The timer is cancelled so it cannot fire later and set isTimeout; stop() then lets
            // the result callback deliver the file directly.
            timeoutJob?.cancel()
            RecordHelper.getInstance().stop()
        }
    }
}
