/*
 * This span sets a fixed Typeface on the paint for both drawing and measuring, so text measures
 * exactly as it is drawn.
 */
package com.tencent.wemeet.sdk.base.widget

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class StyledTypefaceSpan(family: String, private val typeface: Typeface) : TypefaceSpan(family) {

    private fun applyTypeface(paint: Paint, typeface: Typeface) {
        val old = paint.typeface
        // Only styles the old typeface had and the new one lacks are kept. For example, old
        // BOLD|ITALIC with new ITALIC leaves BOLD, which is then faked with isFakeBoldText.
        val oldStyle = (old?.style ?: 0) and typeface.style.inv()
        if (oldStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (oldStyle and Typeface.ITALIC != 0) {
            // A negative skew slants the glyphs to imitate the italic the new typeface lacks.
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }

}
