package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.util

import android.content.Context
import androidx.exifinterface.media.ExifInterface
import android.net.Uri

/**
 * Reads the clockwise rotation, in degrees, that an image's EXIF orientation asks for.
 */
object ImageRotationReader {

    /** 0 when the file has no orientation tag or can't be read. [path] may be a file path or a content uri. */
    fun readRotation(context: Context, path: String): Int {
        val orientation = try {
            if (path.startsWith("content://")) {
                context.contentResolver.openInputStream(Uri.parse(path))?.use {
                    ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                } ?: ExifInterface.ORIENTATION_NORMAL
            } else {
                ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            }
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }
}
