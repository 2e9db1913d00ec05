/*
 * Builds a step whose value is a Style parsed from the JSON array by Style.create. On draw, that
 * style configures the paint's fill using the context's Android context. On recycle, the step
 * calls recycle on the style.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.style.Style

import org.json.JSONArray

class FillStyleStepFactory(private val factoryMap: PaintFactoryMap) : (String, JSONArray) -> DrawStep {
    override fun invoke(@Suppress("UNUSED_PARAMETER") action: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder {
            Style.create(factoryMap.canvas2DContext, data)
        }.onDraw { _, paint, style ->
            style.setFillStyle(factoryMap.canvas2DContext.context, paint)
        }.onRecycle {
            it.recycle()
        }.createStep(factoryMap.canvas2DContext)
    }
}
