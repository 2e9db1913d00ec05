/*
 * Turns a JSON argument array of x, y, radius, start, end and an anticlockwise flag into an Arc
 * with start and sweep in degrees.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import org.json.JSONArray

private typealias ArcOnCallback = () -> Canvas2DContext.Arc

/**
 * Builds an arc with start angle and sweep in degrees from the call parameters.
 */
internal class ArcBuilder(private val data: JSONArray) : ArcOnCallback {
    override fun invoke(): Canvas2DContext.Arc {
        val x = data.optDouble(0).toFloat()
        val y = data.optDouble(1).toFloat()
        val radius = data.optDouble(2).toFloat()
        var startAngle = data.optDouble(3)
        startAngle %= 360
        var endAngle = data.optDouble(4)
        endAngle %= 360
        val anticlockwise = data.optBoolean(5)
        // Angles are read as radians and converted to degrees after the % 360 step.
        var start = Math.toDegrees(startAngle).toFloat()
        var sweep = Math.toDegrees(endAngle).toFloat() - start
        if (sweep != 0F) {
            val remainder = sweep % 360F
            // A nonzero multiple of 360 is a full turn, giving a sweep of 360, or -360 when
            // anticlockwise.
            if (remainder == 0F) {
                sweep = if (anticlockwise) -360F else 360F
            } else if (anticlockwise) {
                // Anticlockwise gives a negative sweep, so a remainder of 90 becomes -270;
                // clockwise turns -90 into 270.
                sweep = if (remainder > 0F) remainder - 360F else remainder
            } else if (remainder < 0F) {
                sweep = remainder + 360F
            }
        }
        return Canvas2DContext.Arc(x, y, radius, start, sweep)
    }
}
