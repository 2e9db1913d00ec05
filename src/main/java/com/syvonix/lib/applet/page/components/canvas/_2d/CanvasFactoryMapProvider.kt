/*
 * Builds the table that maps canvas command names to factories, which turn JSON arguments into
 * draw steps for the wrapped context. Simple commands are defined inline here, and the rest go to
 * dedicated factory classes that receive this provider. save and restore share two stacks on the
 * context, savedPaints and onDrawStates.saveCountStack. Pushes and pops on those stacks must pair
 * up so that each saved paint matches its canvas save count.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.CreateExtraAction
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.Transform
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory

internal class CanvasFactoryMapProvider(
    private val context: Canvas2DContext
) : () -> Map<String, OnDrawActionFactory> {

    internal val canvas2DContext: Canvas2DContext
        get() = context

    /**
     * Each call builds a fresh map with new factory instances, keyed by command name.
     */
    override fun invoke(): Map<String, OnDrawActionFactory> {
        return mapOf(
            "setSize" to context.factory(SetSizeStepFactory(this)),
            "clearRect" to context.factory(ClearRectStepFactory(this)),
            "fillText" to context.factory(FillTextStepFactory(this)),
            "strokeText" to context.factory(StrokeTextStepFactory(this)),
            "save" to context.factory { _, _ ->
                CreateExtraAction.builder(CanvasFactoryMapPaintFactory)
                    .onDraw { canvas, paint, extra ->
                        extra.set(paint)
                        // The paint copy and the canvas save count are pushed together, so both
                        // stacks stay at equal depth, which restore depends on.
                        context.savedPaints.push(extra)
                        context.onDrawStates.saveCountStack.push(canvas.save())
                    }.createStep(context)
            },
            "restore" to context.factory { _, _ ->
                context.onDrawOnly {
                    canvas, paint ->
                    if (context.savedPaints.isEmpty()) return@onDrawOnly
                    // The pair from the latest save brings back both the paint settings and the
                    // canvas state that canvas.save() recorded.
                    paint.set(context.savedPaints.pop())
                    canvas.restoreToCount(context.onDrawStates.saveCountStack.pop())
                }
            },
            "rotate" to context.factory { _, data ->
                return@factory context.newStep(
                    object : CreateExtraAction<Float>() {
                        // The argument is read as radians and converted once at creation, so
                        // Math.PI / 2 becomes 90f for canvas.rotate.
                        override fun onCreateExtra(): Float =
                            Math.toDegrees(data.optDouble(0).orDefault(0))
                                .toFloat()

                        override fun onDraw(canvas: Canvas, paint: MyPaint, extra: Float) {
                            canvas.rotate(extra)
                        }
                    }
                )
            },
            "scale" to context.factory { _, data ->
                CreateExtraAction.builder(
                    {
                        // Only the scale components come from the arguments, and skew and
                        // translate are zero, so the later postSkew and postTranslate leave the
                        // matrix unchanged.
                        Transform(
                            data.optDouble(0).toFloat(),
                            data.optDouble(1).toFloat(),
                            0f,
                            0f,
                            0f,
                            0f,
                            Matrix()
                        )
                    }
                ).onDraw { canvas, paint, extra ->
                    extra.matrix.reset()
                    // Concatenating onto the current canvas matrix makes the scale apply
                    // within the transforms that are already in place.
                    extra.matrix.apply {
                        // Post-operations apply in the order scale, skew, then translate, and the
                        // translation is multiplied by the context's xScale and yScale.
                        postScale(extra.scaleX, extra.scaleY)
                        postSkew(extra.skewX, extra.skewY)
                        postTranslate(
                            extra.translateX * context.xScale,
                            extra.translateY * context.yScale
                        )
                    }
                    canvas.concat(extra.matrix)
                }.createStep(context)
            },
            "translate" to context.factory { _, data ->
                context.newStep(object : CreateExtraAction<PointF>() {
                    // The offsets are read once at creation, and on draw they shift the canvas
                    // origin directly, without the xScale and yScale factors used in scale.
                    override fun onCreateExtra(): PointF = PointF(
                        data.optDouble(0).toFloat(),
                        data.optDouble(1).toFloat()
                    )

                    override fun onDraw(canvas: Canvas, paint: MyPaint, extra: PointF) {
                        canvas.translate(extra.x, extra.y)
                    }
                })
            },
            "setTransform" to context.factory(SetTransformStepFactory(this)),
            "transform" to context.factory(TransformStepFactory(this)),
            "drawImage" to context.factory(DrawImageStepFactory(this)),
            "preloadImage" to context.factory(PreloadImageStepFactory(this))
        )
    }
}
