/*
 * Blocking form of the path-based load: decodes imgPath, compresses it at the given quality, and
 * returns the bytes or null. It has no priority check and no thread switch.
 */
package com.tencent.wemeet.sdk.sharing.thumb

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.ByteArrayOutputStream

internal fun Thumb.getDataViaPath(quality: Int): ByteArray? {
    var byteArrayOutputStream: ByteArrayOutputStream? = null
    var result : ByteArray? = null
    try {
        byteArrayOutputStream = ByteArrayOutputStream()
        // A missing or undecodable file makes decodeFile return null, which fails the non-null
        // Bitmap assignment and ends in the logged catch.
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
    // Null here means an error was logged above.
    return result
}
