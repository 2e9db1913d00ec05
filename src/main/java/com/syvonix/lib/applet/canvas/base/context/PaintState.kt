/*
 * Declares the drawing-state setters a canvas context offers, along with two value types: Font
 * pairs a typeface with a text size, and LineDash holds dash intervals and a phase.
 */
package com.syvonix.lib.applet.canvas.base.context

import android.graphics.Typeface

interface PaintState {
    data class Font(
        val typeface: Typeface,
        val textSize: Float
    ) {
        /**
         * Returns a new Font with the same typeface and leaves this one unchanged.
         */
        fun withTextSize(textSize: Float): Font {
            return Font(typeface, textSize)
        }
    }

    fun setFillStyle(fillStyle: PaintStyle)
    fun setStrokeStyle(strokeStyle: PaintStyle)
    fun setGlobalAlpha(alpha: Float)
    fun setCompositeOperation(compositeOperation: String)
    fun setShadowOffsetX(shadowOffsetX: Float)
    fun setShadowOffsetY(shadowOffsetY: Float)
    fun setShadowBlur(shadowBlur: Float)
    fun setShadowColor(shadowColor: String)
    fun setLineWidth(lineWidth: Float)
    fun setMiterLimit(miterLimit: Float)

    val font: Font
    fun setFont(font: Font)
    fun setFontShorthand(font: String)
    fun setFontStretch(fontStretch: String)
    fun setFontVariant(fontVariant: String)

    fun setTextAlign(textAlign: Int)
    fun setLineDash(localDash: LineDash?)

    data class LineDash(val intervals: FloatArray, val phase: Float) {
        // Dash intervals are compared by content, not by array reference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as LineDash

            if (!intervals.contentEquals(other.intervals)) return false
            return phase == other.phase
        }

        override fun hashCode(): Int {
            // Built from the array's contents, so two LineDash values that are equal under equals
            // also share a hash code, as hash-based collections need.
            return intervals.contentHashCode() * 31 + phase.hashCode()
        }
    }
}
