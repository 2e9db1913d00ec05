/*
 * Builds a draw step that sets the paint's stroke miter limit from the first argument.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

class MiterLimitStepFactory(private val canvas2DContext: Canvas2DContext) : (String, JSONArray) -> DrawStep {

    override fun invoke(method: String, args: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder {
            // A missing or non-numeric argument gives NaN, which is passed to the paint unchecked.
            args.optDouble(0).toFloat()
        }.onDraw { _, paint, strokeMiter ->
            paint.strokeMiter = strokeMiter
        }.createStep(canvas2DContext)
    }

}
