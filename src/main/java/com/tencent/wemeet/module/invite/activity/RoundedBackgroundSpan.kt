/*
 * Draws a span of text inside a filled rounded rectangle, replacing the span's normal glyphs.
 * getSize and draw each build their own TextPaint with createTextPaint, so the width reserved for
 * the span matches the width used when drawing. The span's total width is the measured text plus
 * one margin on each side.
 */
package com.tencent.wemeet.module.invite.activity

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(
    private val fontSize: Int,
    private val margin: Int,
    private val radius: Int,
    private val textColor: Int,
    private val bgColor: Int
) : ReplacementSpan() {

    private val scaleByDensity = true

    private fun createTextPaint(paint: Paint): TextPaint {
        val textPaint = TextPaint(paint)
        // With fontSize 12 on a screen of density 3, the text size becomes 36px, whatever size the
        // surrounding paint had.
        textPaint.textSize =
            if (scaleByDensity) fontSize * textPaint.density else fontSize.toFloat()
        return textPaint
    }

    override fun getSize(
        paint: Paint, text: CharSequence,
        start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        val textPaint = createTextPaint(paint)
        // For example, text measuring 50px with a margin of 4 gives 58. The font metrics are left
        // untouched, so line height still comes from the surrounding text.
        return textPaint.measureText(text, start, end).toInt() + margin * 2
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val textPaint = createTextPaint(paint)
        val textWidth = textPaint.measureText(text, start, end).toInt()
        val rect = RectF()
        // The box is inset by the margin at the top, bottom and left. Its right edge ends at x +
        // 2·margin + textWidth, which is the width getSize reserved.
        rect.top = (top + margin).toFloat()
        rect.bottom = (bottom - margin).toFloat()
        rect.left = x + margin
        rect.right = rect.left + textWidth + margin

        // This sets the background colour on the caller's own paint, not on the copied TextPaint.
        paint.color = bgColor
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)

        textPaint.color = textColor
        val fontMetrics = textPaint.fontMetrics
        // The box width is textWidth + margin, so this works out to margin/2 + margin. With a
        // margin of 4, the text starts at x + 6.
        val tmpWidth = ((rect.right - rect.left - textWidth) / 2).toInt() + margin
        // The baseline works out to (top+bottom)/2 − (ascent+descent)/2, which centres the glyph
        // box in the line. For example, with top 0, bottom 40, ascent −30 and descent 8, the
        // baseline is 20 + 11 = 31.
        canvas.drawText(
            text, start, end,
            x + tmpWidth,
            (y - (((fontMetrics.ascent + y + y + fontMetrics.descent) / 2) - (top +  bottom) / 2).toInt()).toFloat(),
            textPaint
        )

    }
}
