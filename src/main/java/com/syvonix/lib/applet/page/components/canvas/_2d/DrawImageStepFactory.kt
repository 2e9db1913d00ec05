/*
 * Turns a draw-image call into a step built around an ImageDrawAction, which receives the context
 * and the raw JSON arguments. The action's execute is started with the context as soon as the step
 * is built, before newStep wraps it. The callback given to execute logs and invalidates the canvas
 * context. When drawn, onDrawImage copies the srcRect part of the bitmap into dstRectF.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.step.ImageDrawAction
import org.json.JSONArray

internal class DrawImageStepFactory(private val factoryMap: CanvasFactoryMapProvider) :
    Function2<String, JSONArray, DrawStep> {

    override fun invoke(method: String, data: JSONArray): DrawStep =
        object : ImageDrawAction(factoryMap.canvas2DContext.context, data) {
            override fun onDrawImage(
                canvas: Canvas,
                result: Bitmap,
                srcRect: Rect,
                dstRectF: RectF,
                paint: MyPaint
            ) {
                FLog.d("Canvas2DContext", "onDrawImage(${factoryMap.canvas2DContext.iCanvas.canvasId} - $method)")
                // The bitmap is drawn with the paint from toImagePaint rather than with the
                // MyPaint passed in.
                canvas.drawBitmap(result, srcRect, dstRectF, paint.toImagePaint())
            }

        }
            .apply {
                // Redraw once the image has been loaded
                execute(factoryMap.canvas2DContext.context) {
                    FLog.d(
                        "Canvas2DContext",
                        "execute(${factoryMap.canvas2DContext.iCanvas.canvasId} - $method)"
                    )
                    // The method name in both log lines is the one passed to invoke, kept by the
                    // closure.
                    factoryMap.canvas2DContext.invalidate()
                }
            }
            .let { factoryMap.canvas2DContext.newStep(it) }

}
