package com.syvonix.lib.applet.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.syvonix.lib.applet.modules.log.FLog
import java.io.File
import java.io.FileOutputStream

/** Image compression for the applet's image APIs. */
object BitmapCompressor {

    private const val TAG = "BitmapCompressor"

    /**
     * Reads the image at [srcPath], scales it to fit [width] x [height] (a side of 0 or less keeps
     * the image's own size) and writes it to [destPath] in [format] at [quality]. False when the
     * image can't be read or written.
     */
    @JvmStatic
    fun compress(
        srcPath: String,
        destPath: String,
        width: Int,
        height: Int,
        format: Bitmap.CompressFormat,
        quality: Int
    ): Boolean {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(srcPath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false
        val targetWidth = if (width > 0) width else bounds.outWidth
        val targetHeight = if (height > 0) height else bounds.outHeight
        // Decode at the largest power-of-two reduction that still covers the target size.
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= targetWidth && bounds.outHeight / (sample * 2) >= targetHeight) {
            sample *= 2
        }
        val decoded = BitmapFactory.decodeFile(srcPath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return false
        val scale = minOf(targetWidth.toFloat() / decoded.width, targetHeight.toFloat() / decoded.height, 1f)
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt().coerceAtLeast(1),
                (decoded.height * scale).toInt().coerceAtLeast(1), true)
        } else {
            decoded
        }
        return try {
            File(destPath).parentFile?.mkdirs()
            FileOutputStream(destPath).use { scaled.compress(format, quality.coerceIn(0, 100), it) }
        } catch (e: Exception) {
            FLog.e(TAG, "compress $srcPath failed", e)
            false
        } finally {
            if (scaled !== decoded) scaled.recycle()
            decoded.recycle()
        }
    }

    /** The nine values of [matrix]. */
    @JvmStatic
    fun getMatrixValues(matrix: Matrix): FloatArray = FloatArray(9).also { matrix.getValues(it) }
}
