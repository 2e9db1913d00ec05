/*
 * Turns a clear-rect call with [x, y, width, height] into a draw step that erases that area to
 * transparent. The rectangle is built once when the step is made, and onDraw reuses it on each
 * draw.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.RectF
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class ClearRectStepFactory(private val factoryMap: CanvasFactoryMapProvider) : Function2<String, JSONArray, DrawStep> {

    override fun invoke(method: String, data: JSONArray): DrawStep =
        factoryMap.canvas2DContext.newStep(object : Canvas2DContext.CreateExtraAction<RectF>() {
            override fun onCreateExtra(): RectF {
                val x = data.optDouble(0).toFloat()
                val y = data.optDouble(1).toFloat()
                val w = data.optDouble(2).toFloat()
                val h = data.optDouble(3).toFloat()
                // Width and height become right and bottom, so [10, 20, 30, 40] gives RectF(10,
                // 20, 40, 60); a missing entry becomes NaN from optDouble.
                return RectF(x, y, x + w, y + h)
            }

            override fun onDraw(canvas: Canvas, paint: MyPaint, t: RectF) {
                // Save and restore keep the clip from limiting later steps.
                canvas.save()
                canvas.clipRect(t)
                canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                canvas.restore()
            }

        })
}
