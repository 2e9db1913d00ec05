/*
 * Turns a transform call with [a, b, c, d, e, f] into a step that multiplies onto the current
 * canvas matrix. The arguments are parsed once into a Transform that holds its own Matrix. Each
 * draw rebuilds that matrix from the stored values alone; the canvas scale comes from the matrix
 * already on the canvas. Effects accumulate with earlier transforms.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import android.graphics.Matrix
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.Transform
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class TransformStepFactory(private val factoryMap: CanvasFactoryMapProvider) :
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

            // The Matrix is made once per step and reset before each draw, so redrawing the step
            // does not apply the same transform twice.
            override fun onDraw(canvas: Canvas, paint: MyPaint, t: Transform) {
                // Multiplies onto the current matrix, within the transforms already in place
                t.matrix.reset()
                t.matrix.also {
                    it.postScale(
                        t.scaleX,
                        t.scaleY
                    )
                    it.postSkew(
                        t.skewX,
                        t.skewY
                    )
                    // Translation stays in logical units; the current matrix already holds the
                    // canvas scale.
                    it.postTranslate(
                        t.translateX,
                        t.translateY
                    )
                }
                // concat runs points through this matrix first, then the current one: with a
                // current scale of 2, [1, 0, 0, 1, 10, 5] moves logical origin (0, 0) to (10, 5),
                // then to pixel (20, 10).
                canvas.concat(t.matrix)
            }

        })

}
