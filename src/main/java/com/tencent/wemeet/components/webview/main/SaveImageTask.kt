/*
 * Decodes an image file into a bitmap and writes it to the media store, in a folder named after
 * the app package inside the pictures directory. It returns whether that write succeeded, and
 * returns false when the file can't be decoded.
 */
package com.tencent.wemeet.components.webview.main

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File

internal class SaveImageTask(
    private val imagePath: String,
    private val container: WebViewMainCommonContainer
) {
    fun save() : Boolean {
        val options = BitmapFactory.Options()
        // The name is WeMeet- followed by the current epoch milliseconds, so two saves within the
        // same millisecond get the same name.
        val filename = "WeMeet-" + System.currentTimeMillis()
        // decodeFile fills options.outMimeType, which is later passed as the MIME type, and
        // returns null if decoding fails.
        val bitmap: Bitmap? = BitmapFactory.decodeFile(imagePath, options)
        var isSave = false
        bitmap?.let {
            val directory =
                Environment.DIRECTORY_PICTURES + File.separator + container.context.packageName
            isSave =
                BitmapFileUtil.saveImageToMediaStore(AppContextHolder.instance.context, it, directory, filename, options.outMimeType)
            if (!isSave) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "failed to save the bitmap at : $imagePath", null, "unknown_file", "unknown_method", 0)
            }
            LoggerHolder.log(6, LogTag.DEFAULT.name, "bitmap save suc", null, "unknown_file", "unknown_method", 0)
            // The bitmap is recycled after the write, so it must not be used past this point.
            it.recycle()
        } ?: also {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "failed to load the bitmap at : $imagePath", null, "unknown_file", "unknown_method", 0)
        }

        return isSave
    }
}
