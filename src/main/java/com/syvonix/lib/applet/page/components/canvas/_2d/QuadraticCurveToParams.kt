/*
 * Reads four numbers from a JSON argument array as control point x, y and end point x, y, and
 * packs them as floats.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import org.json.JSONArray

internal class QuadraticCurveToParams(
        private val data: JSONArray
) : Function0<Canvas2DContext.QuadraticCurveTo> {
    override fun invoke(): Canvas2DContext.QuadraticCurveTo {
        // optDouble turns a missing or non-numeric entry into NaN rather than failing.
        val cpx = data.optDouble(0).toFloat()
        val cpy = data.optDouble(1).toFloat()
        val x = data.optDouble(2).toFloat()
        val y = data.optDouble(3).toFloat()
        return Canvas2DContext.QuadraticCurveTo(cpx, cpy, x, y)
    }
}
