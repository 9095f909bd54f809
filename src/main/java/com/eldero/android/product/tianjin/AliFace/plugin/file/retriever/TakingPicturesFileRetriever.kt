/*
 * Starts photo capture by passing the activity and callback to TakingPicturesManager, and
 * overrides neither the result hook nor the destroy hook.
 */
package com.eldero.android.product.tianjin.AliFace.plugin.file.retriever

import android.app.Activity
import com.eldero.android.product.tianjin.AliFace.plugin.file.util.ChooseFileInterface
import com.eldero.android.product.tianjin.AliFace.plugin.file.util.TakingPicturesManager

class TakingPicturesFileRetriever(activity: Activity) : BaseFileRetriever(activity) {


    override fun startFileChoosing(chooseFileInterface: ChooseFileInterface) {
        TakingPicturesManager.takePicture(activity, chooseFileInterface)
    }
}
