package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.album

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Environment
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import java.io.File

/**
 * Saves an image file to the system album (Pictures/<package name>).
 */
class AlbumSaver {

    /** Returns whether the image at path was decoded and stored. */
    fun saveToAlbum(context: Context, path: String): Boolean {
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeFile(path, options)
        if (bitmap == null) {
            LogTag.DEFAULT.w("failed to load the bitmap at : $path")
            return false
        }
        val relativePath = Environment.DIRECTORY_PICTURES + File.separator + context.packageName
        val mimeType = options.outMimeType ?: "image/jpeg"
        val saved = BitmapFileUtil.saveImageToMediaStore(
            context, bitmap, relativePath, "WeMeet-" + System.currentTimeMillis(), mimeType
        )
        bitmap.recycle()
        if (!saved) {
            LogTag.DEFAULT.w("failed to save the bitmap at : $path")
        }
        return saved
    }
}
