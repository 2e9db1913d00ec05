/*
 * Reads five numbers from a JSON argument array, in the order x1, y1, x2, y2, radius, and packs
 * them as floats into an ArcTo value.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import org.json.JSONArray

internal class ArcToParams(
        private val data: JSONArray
) : Function0<Canvas2DContext.ArcTo> {
    override fun invoke(): Canvas2DContext.ArcTo {
        // org.json's optDouble gives NaN for a missing or non-numeric entry, so a short array
        // yields NaN fields instead of an exception.
        val x1 = data.optDouble(0).toFloat()
        val y1 = data.optDouble(1).toFloat()
        val x2 = data.optDouble(2).toFloat()
        val y2 = data.optDouble(3).toFloat()
        val radius = data.optDouble(4).toFloat()
        return Canvas2DContext.ArcTo(x1, y1, x2, y2, radius)
    }
}
