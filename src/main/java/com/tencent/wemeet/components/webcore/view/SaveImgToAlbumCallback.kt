/*
 * Logs the end of an image-save run together with the Throwable passed in, which prints as null
 * when none is given.
 */
package com.tencent.wemeet.components.webcore.view

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal object SaveImgToAlbumCallback : (Throwable?) -> Unit {

    internal fun onSaveProcessOver(err: Throwable?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "save pic process over, err = $err", null, "unknown_file", "unknown_method", 0)
    }

    override fun invoke(err: Throwable?) {
        onSaveProcessOver(err)
    }
}
