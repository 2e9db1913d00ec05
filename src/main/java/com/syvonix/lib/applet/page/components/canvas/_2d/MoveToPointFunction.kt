/*
 * Reads a moveTo target from a JSON array, taking x from index 0 and y from index 1.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.To
import org.json.JSONArray

internal class MoveToPointFunction(private val data: JSONArray) : () -> To {
    override fun invoke(): To {
        // A missing or non-numeric entry falls back to 0.
        val x = data.optDouble(0, 0.0).toFloat()
        val y = data.optDouble(1, 0.0).toFloat()
        return To(x, y)
    }

}
