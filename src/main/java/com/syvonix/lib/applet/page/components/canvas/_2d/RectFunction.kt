/*
 * Reads a rectangle from a JSON array as left, top, right and bottom at indices 0 to 3.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.Rect
import org.json.JSONArray

internal class RectFunction(private val data: JSONArray) : () -> Rect {
    override fun invoke(): Rect {
        // optDouble without a default gives NaN for a missing or non-numeric entry, unlike the
        // point readers, which fall back to 0.
        val left = data.optDouble(0).toFloat()
        val top = data.optDouble(1).toFloat()
        val right = data.optDouble(2).toFloat()
        val bottom = data.optDouble(3).toFloat()
        return Rect(left, top, right, bottom)
    }

}
