package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

class FontStepFactory(private val factoryMap: PaintFactoryMap) : (String, JSONArray) -> DrawStep {
    override fun invoke(@Suppress("UNUSED_PARAMETER") action: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder {
            // Takes the last "<n>px" token of the font string as the text size; -1 when there is none.
            val font = data.optString(0, "").trim().split(" ").filter { it.isNotEmpty() }.lastOrNull {
                // Only whole-number pixel sizes match; "12.5px" is skipped.
                it.matches("\\d+px".toRegex())
            }?.replace("px", "", true)
            (font?.toFloat() ?: -1f)
        }.onDraw { _, paint, size ->
            if (size > 0) {
                paint.textSize = size
            }
        }.createStep(factoryMap.canvas2DContext)
    }
}
