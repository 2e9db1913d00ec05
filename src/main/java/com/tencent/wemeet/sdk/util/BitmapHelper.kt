package com.tencent.wemeet.sdk.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

/**
 * Small bitmap builders for backgrounds.
 */
object BitmapHelper {
    /** A [width] x [height] bitmap filled with [color]. */
    @JvmStatic
    fun createColorBitmap(color: Int, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        return bitmap
    }

    /**
     * A new bitmap the size of [bottom] with [top] drawn over it, stretched to the same size.
     */
    @JvmStatic
    fun mergeBitmap(bottom: Bitmap, top: Bitmap): Bitmap {
        val result = bottom.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        canvas.drawBitmap(top, null, Rect(0, 0, result.width, result.height), null)
        return result
    }
}
