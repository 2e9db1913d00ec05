/*
 * Describes how a fill or stroke is painted, either as a solid color or as a gradient shader, each
 * written onto a Paint by apply.
 */
package com.syvonix.lib.applet.canvas.base.context

import android.graphics.Paint
import com.syvonix.lib.applet.canvas.gradient.GradientShader

interface PaintStyle {

    fun apply(paint: Paint)

    class SolidColorStyle(var color: Int) : PaintStyle {
        override fun apply(paint: Paint) {
            // Clears any shader left by a gradient, which would otherwise be drawn instead of the
            // color.
            paint.shader = null
            paint.color = color
        }
    }

    class ShaderStyle(var gradient: GradientShader) : PaintStyle {
        override fun apply(paint: Paint) {
            paint.shader = gradient.createShader()
        }
    }

}
