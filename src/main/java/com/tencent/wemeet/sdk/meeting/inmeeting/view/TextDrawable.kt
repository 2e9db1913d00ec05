/*
 * Paints a wrapped background drawable, then one line of text placed inside the bounds by a
 * Gravity value. New bounds are passed on to the background, and intrinsic size comes from it, so
 * the text never changes the drawable's size.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.view.Gravity
import androidx.annotation.ColorInt

internal class TextDrawable(private val background: Drawable) : Drawable() {

    private val contentRect = Rect()
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    var text = ""
    var gravity = Gravity.CENTER

    val backgroundDrawable get() = background

    fun setTextSize(textSize: Float) {
        textPaint.textSize = textSize
    }
    fun setTextColor(@ColorInt color: Int) {
        textPaint.color = color
    }

    override fun onBoundsChange(bounds: Rect) {
        if (bounds == null) return
        backgroundDrawable.bounds = bounds
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // Zero-width bounds draw nothing, not even the background.
        if (bounds.width() <= 0) return

        backgroundDrawable.draw(canvas)

        if (text.isNotEmpty()) {
            val fontMetrics = textPaint.fontMetrics
            val width = textPaint.measureText(text).toInt()
            // Box height is descent minus ascent (ascent is negative), rounded; e.g. ascent -28
            // and descent 7 give 35.
            val height = (fontMetrics.descent - fontMetrics.ascent + 0.5).toInt()
            Gravity.apply(gravity, width, height, bounds, contentRect)
            // Gravity.apply fits the width×height box into contentRect, and the baseline is its
            // bottom less descent; e.g. CENTER in 50px-high bounds puts the box at 7..42 and the
            // baseline at 35.
            canvas.drawText(text, contentRect.left.toFloat(), contentRect.bottom - fontMetrics.descent, textPaint)
        }
    }

    override fun setAlpha(alpha: Int) { }

    override fun getIntrinsicWidth(): Int {
        return backgroundDrawable.intrinsicWidth
    }
    override fun getIntrinsicHeight(): Int {
        return backgroundDrawable.intrinsicHeight
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) { }
}
