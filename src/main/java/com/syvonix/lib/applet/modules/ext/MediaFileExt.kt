package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.webkit.URLUtil
import java.io.ByteArrayOutputStream
import java.io.File

fun String?.isNetworkUrl(): Boolean = URLUtil.isNetworkUrl(this)

/** The path with "." and ".." parts and doubled separators resolved; null stays null. */
fun String?.normalizePath(): String? = this?.let { File(it).normalize().path }

/** The extension without its dot ("png"), "" when none. */
fun String.fileExtension(): String = substringAfterLast('/').substringAfterLast('.', "")

/** The clockwise rotation (0, 90, 180, 270) the image's EXIF orientation asks for. */
fun File.readImageDegree(): Int = try {
    when (ExifInterface(absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
} catch (e: Exception) {
    0
}

/** Writes the EXIF orientation for [degree] into the image at [dstPath] ([srcPath] names the source). */
fun writeImageDegree(srcPath: String, dstPath: String, degree: Int) {
    val orientation = when (degree) {
        90 -> ExifInterface.ORIENTATION_ROTATE_90
        180 -> ExifInterface.ORIENTATION_ROTATE_180
        270 -> ExifInterface.ORIENTATION_ROTATE_270
        else -> ExifInterface.ORIENTATION_NORMAL
    }
    try {
        if (srcPath != dstPath) File(srcPath).copyTo(File(dstPath), true)
        ExifInterface(dstPath).apply { setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString()) }.saveAttributes()
    } catch (e: Exception) {
    }
}

/** Re-encodes the image at [srcPath] into [dstPath], lowering quality until it is at most [maxBytes]. */
fun compressToSize(srcPath: String, dstPath: String, format: Bitmap.CompressFormat, maxBytes: Long) {
    val bitmap = BitmapFactory.decodeFile(srcPath) ?: return
    var quality = 100
    var bytes: ByteArray
    do {
        bytes = ByteArrayOutputStream().also { bitmap.compress(format, quality, it) }.toByteArray()
        quality -= 10
    } while (bytes.size > maxBytes && quality > 0 && format != Bitmap.CompressFormat.PNG)
    bitmap.recycle()
    File(dstPath).writeBytes(bytes)
}

/** Asks for storage write access; the outcome is passed to one of the three actions. */
fun requestPermission(activity: Activity, onGranted: () -> Unit, onDenied: (Array<String>) -> Unit, onFailed: () -> Unit) =
    activity.requestStoragePermission(onGranted, { onDenied(arrayOf(*it)) }, onFailed)

/** True for a missing file or one with no bytes. */
fun File.isEmptyFile(): Boolean = !exists() || length() == 0L
