/*
 * Builds a linear gradient from the two end points and the inherited stops; CLAMP repeats the end
 * colors beyond the line.
 */
package com.syvonix.lib.applet.canvas.gradient

import android.graphics.LinearGradient
import android.graphics.Shader

class LinearGradientShader(
    val x0: Float,
    val y0: Float,
    val x1: Float,
    val y1: Float
) : GradientShader() {
    override fun createShader(): Shader {
        return LinearGradient(x0, y0, x1, y1, colors, offsets, Shader.TileMode.CLAMP)
    }
}
