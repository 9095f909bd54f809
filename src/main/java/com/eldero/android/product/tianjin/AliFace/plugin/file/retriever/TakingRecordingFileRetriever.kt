/*
 * Asks for RECORD_AUDIO through RxPermissions. Only when it is granted is a TakingRecordingManager
 * created and started; a denial goes to the callback's onFailure. onDestroy stops any recording
 * and disposes the pending permission request.
 */
package com.eldero.android.product.tianjin.AliFace.plugin.file.retriever

import android.Manifest
import android.app.Activity
import com.eldero.android.product.tianjin.AliFace.plugin.file.util.ChooseFileInterface
import com.eldero.android.product.tianjin.AliFace.plugin.file.util.TakingRecordingManager
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable

class TakingRecordingFileRetriever(activity: Activity, private val maxTime: Long) : BaseFileRetriever(activity) {

    private var takingRecordingManager: TakingRecordingManager? = null

    private var mDisposable: Disposable? = null

    override fun onDestroy() {
        takingRecordingManager?.stopRecording()
        takingRecordingManager = null
        mDisposable?.dispose()
        mDisposable = null
        super.onDestroy()
    }

    override fun startFileChoosing(chooseFileInterface: ChooseFileInterface) {
        // The subscription is kept so that onDestroy can dispose it if the permission answer has
        // not arrived yet.
        mDisposable = RxPermissions(activity)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe { granted ->
                    if (granted) {
                        takingRecordingManager = TakingRecordingManager(activity, maxTime, chooseFileInterface)
                        takingRecordingManager?.startRecording()
                    } else {
                        chooseFileInterface.onFailure("未开启录音权限")
                    }
                }
    }

    /**
     * Calls finishRecording on the manager. It does nothing before permission is granted and a
     * manager exists.
     */
    fun pauseRecording() {
        takingRecordingManager?.finishRecording()
    }

}
