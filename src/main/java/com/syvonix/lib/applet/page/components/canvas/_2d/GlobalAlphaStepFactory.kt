/*
 * Builds a step that reads the first JSON element as an integer through JsonUtils2.getInt. When
 * the step draws, it passes that integer to the paint's setGlobalAlpha, which decides the range
 * and scaling of the value.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.modules.ext.JsonUtils2
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

class GlobalAlphaStepFactory(private val factoryMap: PaintFactoryMap) : (String, JSONArray) -> DrawStep {
    override fun invoke(@Suppress("UNUSED_PARAMETER") action: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder {
            JsonUtils2.getInt(data, 0)
        }.onDraw { _, paint, alpha ->
            paint.setGlobalAlpha(alpha)
        }.createStep(factoryMap.canvas2DContext)
    }
}
