/*
 * Copies a fixed set of EXIF tags from one image file into another and saves them into the second
 * file. The tags cover exposure, GPS, date, flash, camera make and model, and orientation.
 * ImageResizer calls this after writing a downscaled copy, because Bitmap.compress writes no EXIF,
 * so this keeps the orientation and the other values. Any error while opening, reading or saving
 * is logged and swallowed, and the destination keeps whatever tags it already had.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagepicker

import android.util.Log
import androidx.exifinterface.media.ExifInterface
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object ExifCopier {

    /**
     * A tag missing from the source is skipped, so the destination's existing value is left
     * unchanged rather than cleared.
     */
    private fun copyAttribute(source: ExifInterface, dest: ExifInterface, tag: String) {
        val value = source.getAttribute(tag)
        if (value != null) {
            dest.setAttribute(tag, value)
        }
    }

    fun copyExifAttributes(srcPath: String, destPath: String) {
        try {
            val oldExif = ExifInterface(srcPath)
            val newExif = ExifInterface(destPath)

            val attributes = arrayListOf(
                ExifInterface.TAG_F_NUMBER,
                ExifInterface.TAG_EXPOSURE_TIME,
                ExifInterface.TAG_ISO_SPEED_RATINGS,
                ExifInterface.TAG_GPS_ALTITUDE,
                ExifInterface.TAG_GPS_ALTITUDE_REF,
                ExifInterface.TAG_FOCAL_LENGTH,
                ExifInterface.TAG_GPS_DATESTAMP,
                ExifInterface.TAG_WHITE_BALANCE,
                ExifInterface.TAG_GPS_PROCESSING_METHOD,
                ExifInterface.TAG_GPS_TIMESTAMP,
                ExifInterface.TAG_DATETIME,
                ExifInterface.TAG_FLASH,
                ExifInterface.TAG_GPS_LATITUDE,
                ExifInterface.TAG_GPS_LATITUDE_REF,
                ExifInterface.TAG_GPS_LONGITUDE,
                ExifInterface.TAG_GPS_LONGITUDE_REF,
                ExifInterface.TAG_MAKE,
                ExifInterface.TAG_MODEL,
                ExifInterface.TAG_ORIENTATION
            )

            for (attribute in attributes) {
                copyAttribute(oldExif, newExif, attribute)
            }

            // Values set above live only in memory until this rewrites the destination file.
            newExif.saveAttributes()
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(e), null, "unknown_file", "unknown_method", 0)
        }
    }
}
