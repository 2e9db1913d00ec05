package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

/**
 * Builds a step that resizes the logical drawing area; data holds width then height.
 */
internal class SetSizeStepFactory(private val factoryMap: CanvasFactoryMapProvider) : Function2<String, JSONArray, DrawStep> {

    override fun invoke(method: String, data: JSONArray): DrawStep =
        factoryMap.canvas2DContext.newStep(object : Canvas2DContext.SizeChangeAction() {
            override fun onPrepare(paint: MyPaint, size: Canvas2DContext.SizeF) {
                // A missing or non-numeric entry gives NaN from optDouble, which onDraw skips.
                size.setSize(data.optDouble(0).toFloat(), data.optDouble(1).toFloat())
            }

            override fun onDraw(canvas: Canvas, paint: MyPaint, size: Canvas2DContext.SizeF) {
                // A zero or NaN width or height would make the scale below divide by zero or
                // become NaN, so the step does nothing.
                if (size.width == 0f || size.height == 0f || size.width.isNaN() || size.height.isNaN()) {
                    return
                }
                canvas.clear()
                // Undo the previous scale before applying the one for the new logical size
                canvas.scale(
                    1f / factoryMap.canvas2DContext.xScale,
                    1f / factoryMap.canvas2DContext.yScale
                )
                // Example: a 1080 px canvas with a logical width of 360 gives xScale 3.
                factoryMap.canvas2DContext.xScale = canvas.width.toFloat() / size.width
                factoryMap.canvas2DContext.yScale = canvas.height.toFloat() / size.height
                canvas.scale(
                    factoryMap.canvas2DContext.xScale,
                    factoryMap.canvas2DContext.yScale
                )

            }

        })

}
