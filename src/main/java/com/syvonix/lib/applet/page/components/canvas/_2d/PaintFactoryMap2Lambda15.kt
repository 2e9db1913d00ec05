/*
 * Builds a step from two named objects instead of inline lambdas. A
 * PaintFactoryMap2Lambda15Supplier wrapping the JSON array is passed to the builder, and
 * PaintFactoryMap2Lambda15Draw handles the draw callback. The action name is ignored.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

class PaintFactoryMap2Lambda15(private val factoryMap: PaintFactoryMap) : (String, JSONArray) -> DrawStep {
    override fun invoke(@Suppress("UNUSED_PARAMETER") action: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder(PaintFactoryMap2Lambda15Supplier(data))
                .onDraw(PaintFactoryMap2Lambda15Draw)
                .createStep(factoryMap.canvas2DContext)
    }
}
