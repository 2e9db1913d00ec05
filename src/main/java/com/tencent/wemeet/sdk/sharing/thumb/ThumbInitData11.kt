/*
 * Decodes the thumb's defaultRes with the application's resources and returns it as PNG bytes.
 */
package com.tencent.wemeet.sdk.sharing.thumb

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.wemeet.sdk.app.AppContextHolder
import java.io.ByteArrayOutputStream

internal fun getDefaultResourceData(thumb: Thumb): ByteArray? {
    var result : ByteArray? = null
    try {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bitmap: Bitmap = BitmapFactory.decodeResource(
            AppContextHolder.getApplication().resources,
            thumb.defaultRes
        )
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)

        result = byteArrayOutputStream.toByteArray()
        byteArrayOutputStream.close()
        bitmap.recycle()
    } catch (e: Exception) {
        // Any error is only printed, and the method returns null.
        e.printStackTrace()
    }
    return result
}
