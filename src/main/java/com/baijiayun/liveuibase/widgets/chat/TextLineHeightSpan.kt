package com.baijiayun.liveuibase.widgets.chat

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * Spaces the lines of a chat text: each line is as high as the text's font ([fontMetricsInt])
 * plus [extraPx], the extra shared above and below the line.
 */
class TextLineHeightSpan(private val fontMetricsInt: Paint.FontMetricsInt, private val extraPx: Int) : LineHeightSpan {
    override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
        fm.ascent = fontMetricsInt.ascent - extraPx / 2
        fm.top = fm.ascent
        fm.descent = fontMetricsInt.descent + extraPx - extraPx / 2
        fm.bottom = fm.descent
    }
}
