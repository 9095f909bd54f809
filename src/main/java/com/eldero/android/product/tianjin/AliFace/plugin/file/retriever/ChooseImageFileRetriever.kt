/*
 * Hands the activity, the selection limit and the callback unchanged to ChooseImageManager, and
 * keeps the base class's no-op result and destroy hooks.
 */
package com.eldero.android.product.tianjin.AliFace.plugin.file.retriever

import android.app.Activity
import com.eldero.android.product.tianjin.AliFace.plugin.file.util.ChooseFileInterface
import com.eldero.android.product.tianjin.AliFace.plugin.file.util.ChooseImageManager

class ChooseImageFileRetriever(activity: Activity, private val maxSelectNum: Int) : BaseFileRetriever(activity) {


    override fun startFileChoosing(chooseFileInterface: ChooseFileInterface) {
        ChooseImageManager.chooseImage(activity, maxSelectNum, chooseFileInterface)
    }
}
