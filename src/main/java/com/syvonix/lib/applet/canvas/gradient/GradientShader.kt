/*
 * Base for gradients that collect color stops and build an Android Shader from them on demand.
 */
package com.syvonix.lib.applet.canvas.gradient

import android.graphics.Shader
import java.util.UUID

abstract class GradientShader {

    private val uuid = UUID.randomUUID().toString()
    val stops = arrayListOf<ColorStop>()
    /**
     * Built fresh on each read from the stops in insertion order, so colors and offsets always
     * line up index for index.
     */
    val colors: IntArray
        get() = IntArray(stops.size) { stops[it].color }
    val offsets: FloatArray
        get() = FloatArray(stops.size) { stops[it].offset }

    class ColorStop(val offset: Float, val color: Int)

    fun addStop(offset: Float, color: Int) {
        stops.add(ColorStop(offset, color))
    }

    abstract fun createShader(): Shader

    companion object GradientCompanion {
        /**
         * Placeholder gradient whose createShader always throws.
         */
        val None = object : GradientShader() {
            override fun createShader(): Shader {
                throw IllegalArgumentException("DO NOT USE THIS, REPLACE THIS WITH OTHER CanvasGradient")
            }
        }
    }
}
