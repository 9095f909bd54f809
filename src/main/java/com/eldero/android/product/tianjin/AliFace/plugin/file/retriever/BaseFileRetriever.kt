/*
 * Base for file sources. Each subclass gets the Activity and starts its own picking flow with a
 * callback. The result and destroy hooks are no-ops unless a subclass overrides them.
 */
package com.eldero.android.product.tianjin.AliFace.plugin.file.retriever

import android.app.Activity
import android.content.Intent
import com.eldero.android.product.tianjin.AliFace.plugin.file.util.ChooseFileInterface

abstract class BaseFileRetriever(val activity: Activity) {

    abstract fun startFileChoosing(chooseFileInterface: ChooseFileInterface)

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun onDestroy() {}
}
