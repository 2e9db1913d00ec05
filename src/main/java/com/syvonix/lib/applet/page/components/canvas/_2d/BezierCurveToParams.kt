/*
 * Reads six numbers from a JSON argument array as control point one, control point two and end
 * point, and packs them as floats.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import org.json.JSONArray

internal class BezierCurveToParams(
        private val data: JSONArray
) : Function0<Canvas2DContext.BezierCurveTo> {
    override fun invoke(): Canvas2DContext.BezierCurveTo {
        // Indexes 0 to 5 follow the cp1x, cp1y, cp2x, cp2y, x, y order; an absent entry becomes
        // NaN through optDouble.
        val cp1x = data.optDouble(0).toFloat()
        val cp1y = data.optDouble(1).toFloat()
        val cp2x = data.optDouble(2).toFloat()
        val cp2y = data.optDouble(3).toFloat()
        val x = data.optDouble(4).toFloat()
        val y = data.optDouble(5).toFloat()
        return Canvas2DContext.BezierCurveTo(cp1x, cp1y, cp2x, cp2y, x, y)
    }
}
