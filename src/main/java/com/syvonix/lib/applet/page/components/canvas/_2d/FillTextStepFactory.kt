/*
 * Turns a fill-text call with [text, x, y, maxWidth] into a step. The builder lambda parses the
 * arguments into a Text. The onDraw lambda draws that text filled at x, with y converted by
 * getTextBaselineYOf before drawing.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.CreateExtraAction
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.Text
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class FillTextStepFactory(private val factoryMap: CanvasFactoryMapProvider) :
    Function2<String, JSONArray, DrawStep> {

    override fun invoke(method: String, data: JSONArray): DrawStep = CreateExtraAction.builder {
        // getString fails when the first entry is missing, while missing numbers below become NaN.
        val text = data.getString(0)
        val x = data.optDouble(1).toFloat()
        val y = data.optDouble(2).toFloat()
        val maxWidth = data.optDouble(3).orDefault(-1.0f).toFloat()
        Text(text, x, y, maxWidth)
    }.onDraw { canvas, paint, text ->
        canvas.drawText(text.text, text.x, paint.getTextBaselineYOf(text.y), paint.toFillPaint())
    }.createStep(factoryMap.canvas2DContext)
}
