/*
 * Builds an Android linear or radial gradient shader from JSON position and colour-stop arrays and
 * applies it as the paint's fill or stroke. The shader is made lazily on the first setFillStyle or
 * setStrokeStyle call and then cached. Both setters therefore share one instance, and the JSON is
 * parsed only once. Because of this, an unknown type fails at first use rather than at
 * construction.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.style

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import com.syvonix.lib.applet.modules.ext.getColorComponent
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint
import org.json.JSONArray

internal class GradientStyle(
    canvasContext: Canvas2DContext,
    type: String,
    private val positionJA: JSONArray,
    private val stopJA: JSONArray
) :
    Style(canvasContext, type) {

    /**
     * Set only by createGradientIfNot; reading it before that call throws, which is why both
     * setters call it first.
     */
    private lateinit var gradient: Shader

    override fun setFillStyle(context: Context, paint: MyPaint) {
        createGradientIfNot(context)
        paint.setFillStyle(gradient)
    }

    override fun setStrokeStyle(context: Context, paint: MyPaint) {
        createGradientIfNot(context)
        paint.setStrokeStyle(gradient)
    }

    /**
     * Returns at once when the shader already exists, so later calls never rebuild it, whatever
     * context they pass.
     */
    private fun createGradientIfNot(context: Context) {
        if (this::gradient.isInitialized) {
            return
        }

        when (type) {
            "linear" -> {
                // Each stop is [offset, colorArray], and offsets and colours fill parallel arrays
                // by index; for example [[0, c0], [1, c1]] yields stops [0, 1] and colours [c0,
                // c1].
                val stops = FloatArray(stopJA.length())
                val colors = IntArray(stopJA.length())
                for (index in 0 until stopJA.length()) {
                    val stopJA = stopJA.getJSONArray(index)
                    stops[index] = stopJA.getDouble(0).toFloat()

                    // The colour array uses the same order as a solid colour: red, green, blue,
                    // then alpha at index 3.
                    val color = stopJA.getJSONArray(1)
                    colors[index] = Color.argb(
                        color.getColorComponent(3),
                        color.getColorComponent(0),
                        color.getColorComponent(1),
                        color.getColorComponent(2)
                    )
                }

                // The position array is x0, y0, x1, y1. For example, [0, 0, 100, 0] gives a
                // horizontal gradient across 100 px that clamps to its end colors beyond it.
                gradient = LinearGradient(
                    positionJA.getDouble(0).toFloat(), positionJA.getDouble(1).toFloat(),
                    positionJA.getDouble(2).toFloat(), positionJA.getDouble(3).toFloat(),
                    colors, stops, Shader.TileMode.CLAMP
                )
            }
            "radial" -> {
                // Stops are parsed exactly as in the linear case.
                val stops = FloatArray(stopJA.length())
                val colors = IntArray(stopJA.length())
                for (index in 0 until stopJA.length()) {
                    val stopJA = stopJA.getJSONArray(index)
                    stops[index] = stopJA.getDouble(0).toFloat()

                    val color = stopJA.getJSONArray(1)
                    colors[index] = Color.argb(
                        color.getColorComponent(3),
                        color.getColorComponent(0),
                        color.getColorComponent(1),
                        color.getColorComponent(2)
                    )
                }

                positionJA.length()
                // The position array is read as centre x, centre y and radius; beyond the radius
                // the colour clamps to the last stop.
                gradient = RadialGradient(
                    positionJA.getDouble(0).toFloat(), positionJA.getDouble(1).toFloat(), positionJA.getDouble(2).toFloat(),
                    colors, stops, Shader.TileMode.CLAMP
                )
            }
            else -> {
                // Style.create passes only linear or radial, so this is reached only when the
                // class is constructed directly with another type.
                throw IllegalArgumentException("Create GradientStyle($type, $positionJA, $stopJA) error, unknown type($type).")
            }
        }
    }

    override fun recycle() {

    }
}
