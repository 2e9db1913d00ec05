/*
 * Builds a draw step that reads a text-align name from the first argument and sets the paint's
 * text alignment on draw.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Paint
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

class TextAlignStepFactory(private val canvas2DContext: Canvas2DContext) : (String, JSONArray) -> DrawStep {

    override fun invoke(method: String, args: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder {
            args.optString(0)
        }.onDraw { _, paint, align ->
            if (Canvas2DContext.TEXT_ALIGNS.contains(align)) {
                // Paint.Align has only LEFT, CENTER and RIGHT, so "start" and "end" become left
                // and right; values outside TEXT_ALIGNS change nothing.
                val newAlign = when (align) {
                    "start" -> "left"
                    "end" -> "right"
                    else -> align
                }

                paint.textAlign = Paint.Align.valueOf(newAlign.uppercase())
            }
        }.createStep(canvas2DContext)
    }

}
