/*
 * Writes the thumb's defaultRes resource to a file on the IO dispatcher and reports the resulting
 * path, possibly null, to the callback.
 */
package com.tencent.wemeet.sdk.sharing.thumb

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Thumb.Companion.getThumbFilePath(
    callback: Thumb.ThumbCallback<String?>,
    thumb:Thumb,
    context: Context
) {
    var filePath: String? = null
    withContext(Dispatchers.IO) {
        filePath = thumb.writeResourceToFile(context, thumb.defaultRes)
    }
    callback.onResult(filePath)
}
