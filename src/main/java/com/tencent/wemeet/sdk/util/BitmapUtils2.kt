package com.tencent.wemeet.sdk.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

object BitmapUtils2 {
    /**
     * A new bitmap of the same size with its corners rounded to radius pixels; the corners are
     * transparent. The source is left as it is.
     */
    fun roundCorners(source: Bitmap, radius: Int): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val rect = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        Canvas(output).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        return output
    }
}
