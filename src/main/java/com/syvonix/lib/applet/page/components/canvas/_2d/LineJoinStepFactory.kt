/*
 * Builds a draw step that reads a line-join name from the first argument and sets the paint's
 * stroke join on draw.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Paint
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

class LineJoinStepFactory(private val canvas2DContext: Canvas2DContext) : (String, JSONArray) -> DrawStep {

    override fun invoke(method: String, args: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder {
            args.optString(0)
        }.onDraw { _, paint, lineJoin ->
            if (Canvas2DContext.LINE_JOINS.contains(lineJoin)) {
                // Names outside LINE_JOINS leave the join unchanged; e.g. "round" maps to
                // Paint.Join.ROUND.
                paint.strokeJoin = Paint.Join.valueOf(lineJoin.uppercase())
            }
        }.createStep(canvas2DContext)
    }

}
