package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.content.Context
import android.graphics.Bitmap
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.album.AlbumSaver
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import java.io.File

/** Saves a board image: first to a temporary file, then from that file into the album. */
internal object Phantom {
    /** Returns the temporary file's path, or "" when the write fails. */
    fun saveTempImage(context: Context, bitmap: Bitmap, fileName: String): String {
        val file = File(context.cacheDir, "$fileName.jpg")
        return if (BitmapFileUtil.saveBitmapToFile(file.path, bitmap)) file.path else ""
    }

    fun saveImageToGallery(context: Context, fileName: String, imagePath: String): Boolean =
        AlbumSaver().saveToAlbum(context, imagePath)
}
