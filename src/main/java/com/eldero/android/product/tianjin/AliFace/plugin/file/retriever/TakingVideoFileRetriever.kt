/*
 * Passes the activity, the minimum and maximum times and the callback straight to
 * TakingVideoManager.recordVideo. The base class's no-op hooks are left as they are.
 */
package com.eldero.android.product.tianjin.AliFace.plugin.file.retriever

import android.app.Activity
import com.eldero.android.product.tianjin.AliFace.plugin.file.util.ChooseFileInterface
import com.eldero.android.product.tianjin.AliFace.plugin.file.util.TakingVideoManager

class TakingVideoFileRetriever(activity: Activity, private val minTime: Int, private val maxTime: Int): BaseFileRetriever(activity)  {


    override fun startFileChoosing(chooseFileInterface: ChooseFileInterface) {
        TakingVideoManager.recordVideo(activity, minTime, maxTime, chooseFileInterface)
    }
}
