/*
 * Builds a radial gradient from the center, the radius and the inherited stops, with CLAMP
 * extending the last color past the radius.
 */
package com.syvonix.lib.applet.canvas.gradient

import android.graphics.RadialGradient
import android.graphics.Shader

class RadialGradientShader(val centerX: Float, val centerY: Float, val radius: Float, val focusX: Float, val focusY: Float, val focusRadius: Float) : GradientShader() {
    override fun createShader(): Shader {
        return RadialGradient(centerX, centerY, radius, colors, offsets, Shader.TileMode.CLAMP)
    }
}
