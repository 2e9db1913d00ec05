/*
 * Builds a step that reads the first JSON element as a number and sets it as the paint's text size
 * when the step draws. A missing or non-numeric element gives NaN, which is applied unchanged.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

class FontSizeStepFactory(private val factoryMap: PaintFactoryMap) : (String, JSONArray) -> DrawStep {
    override fun invoke(@Suppress("UNUSED_PARAMETER") action: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder {
            data.optDouble(0).toFloat()
        }.onDraw { _, paint, size ->
            paint.textSize = size
        }.createStep(factoryMap.canvas2DContext)
    }
}
