package com.baijiayun.liveuibase.widgets.chat

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span drawn centred on the text line it stands in (emoji and gift pictures in chat),
 * rather than sitting on the baseline.
 */
class CenterImageSpan(drawable: Drawable, verticalAlignment: Int) : ImageSpan(drawable, verticalAlignment) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            // The line keeps the text's height unless the picture is taller, in which case it
            // grows evenly above and below the text's centre.
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val drHeight = rect.bottom - rect.top
            val centerY = fontFm.ascent + fontHeight / 2
            fm.ascent = minOf(fontFm.ascent, centerY - drHeight / 2)
            fm.top = fm.ascent
            fm.descent = maxOf(fontFm.descent, centerY + drHeight / 2)
            fm.bottom = fm.descent
        }
        return rect.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = drawable
        val fm = paint.fontMetricsInt
        // Centre of the text on this line, measured from its baseline y.
        val transY = y + (fm.descent + fm.ascent) / 2 - (b.bounds.bottom - b.bounds.top) / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
