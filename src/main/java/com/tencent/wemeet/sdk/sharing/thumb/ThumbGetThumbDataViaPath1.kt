/*
 * Encodes the image at imgPath on the IO dispatcher with the requested quality and reports the
 * bytes through the callback. Only a Thumb whose priority is USE_LOCAL_PATH is processed. Unlike
 * loadThumbData, the result is never stored with setData. Any failure is logged and leaves the
 * result null.
 */
package com.tencent.wemeet.sdk.sharing.thumb

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Thumb.loadThumbDataViaPath(
    callback: Thumb.ThumbCallback<ByteArray?>,
    quality: Int
) {
    var byteArrayOutputStream: ByteArrayOutputStream? = null
    var result : ByteArray? = null

    // On the wrong priority the method logs and returns without calling the callback, so the
    // caller gets no result at all.
    if (getPriority() != Thumb.ThumbPriority.USE_LOCAL_PATH) {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "you can`t load local img when priority is not USE_LOCAL_PATH", null,
            "unknown_file", "unknown_method", 0)
        return
    }

    withContext(Dispatchers.IO) {
        try {
            byteArrayOutputStream = ByteArrayOutputStream()
            // If decodeFile returns null, assigning it to a non-null Bitmap throws, so the catch
            // logs it and result stays null.
            val bitmap: Bitmap = BitmapFactory.decodeFile(imgPath)
            result = compressBitmap(bitmap, quality, byteArrayOutputStream!!)
            byteArrayOutputStream!!.close()
            bitmap.recycle()
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "getDataViaPath error", e,
                "unknown_file", "unknown_method", 0)
        } finally {
            byteArrayOutputStream?.close()
        }
    }
    // Runs after withContext returns, so the callback gets either the encoded bytes or null after
    // a logged failure.
    callback.onResult(result)
}
