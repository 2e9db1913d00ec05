package com.syvonix.lib.applet.modules.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** File and image helpers for callers that name them through FileExt. */
object FileExt {

    @JvmStatic
    fun mkdirs(dir: File?): Boolean = dir != null && (dir.isDirectory || dir.mkdirs())

    /** The power-of-two reduction that brings the image's longer side to at most 1920 pixels. */
    @JvmStatic
    fun getCompressScale(file: File): Int {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        var scale = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / scale > 1920) scale *= 2
        return scale
    }

    /** Decodes [srcPath] reduced by [scale] and writes it to [dstPath] in the format its name gives. */
    @JvmStatic
    fun compressImage(srcPath: String, dstPath: String, scale: Int) {
        if (scale <= 1) return
        val bitmap = BitmapFactory.decodeFile(srcPath, BitmapFactory.Options().apply { inSampleSize = scale }) ?: return
        val format = if (dstPath.fileExtension().equals("png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        File(dstPath).outputStream().use { bitmap.compress(format, 90, it) }
        bitmap.recycle()
    }

    @JvmStatic
    fun compressImageTo(srcPath: String, dstPath: String, format: Bitmap.CompressFormat, maxBytes: Long) =
        compressToSize(srcPath, dstPath, format, maxBytes)
}
