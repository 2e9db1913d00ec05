/*
 * Turns a set-transform call with [a, b, c, d, e, f] into a step that replaces the whole canvas
 * matrix. The arguments are parsed once into a Transform that holds its own Matrix. Each draw
 * rebuilds that matrix from the stored values and the context's current xScale and yScale. Those
 * scales are read at draw time, not when the step is made.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import android.graphics.Matrix
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.Transform
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class SetTransformStepFactory(private val factoryMap: CanvasFactoryMapProvider) :
    Function2<String, JSONArray, DrawStep> {

    override fun invoke(method: String, data: JSONArray): DrawStep =
        factoryMap.canvas2DContext.newStep(object : Canvas2DContext.CreateExtraAction<Transform>() {

            override fun onCreateExtra(): Transform {
                // The JSON order is scaleX, skewY, skewX, scaleY, translateX, translateY, which
                // differs from the Transform constructor order used below.
                val scaleX =
                    data.optDouble(0).toFloat()
                val skewY =
                    data.optDouble(1).toFloat()
                val skewX =
                    data.optDouble(2).toFloat()
                val scaleY =
                    data.optDouble(3).toFloat()
                val translateX =
                    data.optDouble(4).toFloat()
                val translateY =
                    data.optDouble(5).toFloat()
                return Transform(scaleX, scaleY, skewX, skewY, translateX, translateY, Matrix())
            }

            override fun onDraw(canvas: Canvas, paint: MyPaint, t: Transform) {
                // Replaces the current matrix, so the canvas scale is folded in here
                t.matrix.also {
                    // The same Matrix serves every redraw, so it is reset first; otherwise each
                    // draw would stack another scale, skew and translation.
                    it.reset()
                    it.postScale(
                        t.scaleX * factoryMap.canvas2DContext.xScale,
                        t.scaleY * factoryMap.canvas2DContext.yScale
                    )
                    it.postSkew(
                        t.skewX,
                        t.skewY
                    )
                    // With xScale 2 and yScale 3, [1, 0, 0, 1, 10, 5] gives scale (2, 3) then
                    // translate (20, 15), so logical point (1, 1) lands at (22, 18).
                    it.postTranslate(
                        t.translateX * factoryMap.canvas2DContext.xScale,
                        t.translateY * factoryMap.canvas2DContext.yScale
                    )
                }
                // setMatrix discards anything an earlier transform or set-size step left on the
                // canvas.
                canvas.setMatrix(t.matrix)
            }

        })

}
