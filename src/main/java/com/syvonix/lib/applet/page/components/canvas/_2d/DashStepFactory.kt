/*
 * Builds a draw step that parses a dash-length array and a phase into a DashPathEffect, then sets
 * it as the paint's path effect on draw.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.DashPathEffect
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

class DashStepFactory(private val canvas2DContext: Canvas2DContext) : (String, JSONArray) -> DrawStep {

    override fun invoke(method: String, args: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder {
            val segments = args.getJSONArray(0)
            // Entries keep their order, so [5, 3] draws 5 units then skips 3; non-numeric entries
            // become NaN.
            val intervals = FloatArray(segments.length()).apply {
                for (index in indices) {
                    this[index] = segments.optDouble(index).toFloat()
                }
            }
            val phase = args.optDouble(1).toFloat()

            DashPathEffect(intervals, phase)
        }.onDraw { _, paint, dash ->
            paint.pathEffect = dash
        }.createStep(canvas2DContext)
    }

}
