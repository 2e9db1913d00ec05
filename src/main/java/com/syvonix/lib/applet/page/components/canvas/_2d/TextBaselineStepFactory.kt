/*
 * Builds a draw step that passes the first argument, a baseline name, to the paint's
 * setTextBaseline on draw, unchecked.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

class TextBaselineStepFactory(private val canvas2DContext: Canvas2DContext) : (String, JSONArray) -> DrawStep {

    override fun invoke(method: String, args: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder {
            // A missing argument yields an empty string.
            args.optString(0)
        }.onDraw { _, paint, baseline ->
            paint.setTextBaseline(baseline)
        }.createStep(canvas2DContext)
    }

}
