/*
 * Builds a step that takes the first JSON element as a float and sets it as the paint's stroke
 * width when the step draws. A missing or non-numeric element yields NaN, which is applied
 * unchanged.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

class LineWidthStepFactory(private val factoryMap: PaintFactoryMap) : (String, JSONArray) -> DrawStep {
    override fun invoke(@Suppress("UNUSED_PARAMETER") action: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder {
            data.optDouble(0).toFloat()
        }.onDraw { _, paint, lineWidth ->
            paint.strokeWidth = lineWidth
        }.createStep(factoryMap.canvas2DContext)
    }
}
