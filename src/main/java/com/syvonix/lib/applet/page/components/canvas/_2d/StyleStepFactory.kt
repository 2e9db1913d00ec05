/*
 * Builds a draw step whose value is a Style made from the arguments; on draw it becomes the
 * paint's stroke style, and when the step is recycled the style's recycle is called.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.style.Style
import org.json.JSONArray

class StyleStepFactory(private val canvas2DContext: Canvas2DContext) : (String, JSONArray) -> DrawStep {

    override fun invoke(method: String, args: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder {
            Style.create(canvas2DContext, args)
        }.onDraw { _, paint, style: Style ->
            style.setStrokeStyle(canvas2DContext.context, paint)
        }.onRecycle { style ->
            style.recycle()
        }.createStep(canvas2DContext)
    }

}
