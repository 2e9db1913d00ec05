/*
 * Reads the thumb's default-resource bytes on the IO dispatcher, stores them on the Thumb, then
 * passes the same bytes, possibly null, to the callback.
 */
package com.tencent.wemeet.sdk.sharing.thumb

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Thumb.loadThumbData(
    callback: Thumb.ThumbCallback<ByteArray?>,
    context: Context,
    quality: Int
) {
    var result : ByteArray? = null
    withContext(Dispatchers.IO) {
        result = getDataViaDefaultResourceId(context, quality)
    }
    setData(result)
    callback.onResult(result)
}
