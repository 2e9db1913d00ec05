package com.syvonix.lib.applet.page.components.canvas._2d

import android.annotation.SuppressLint
import android.graphics.Paint

import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory

/**
 * Paint state actions, keyed by protocol name.
 */
internal class PaintFactoryMap(private val context: Canvas2DContext) : () -> Map<String, OnDrawActionFactory> {
    /**
     * Lowercase protocol values are upper-cased with the default locale to match enum names, so
     * the locale lint is suppressed here.
     */
    @SuppressLint("DefaultLocale")
    override fun invoke() = mapOf<String, OnDrawActionFactory>(
        "setStrokeStyle" to context.factory(StrokeStyleAction(this)),
        "setFillStyle" to context.factory(FillStyleAction(this)),
        "setLineWidth" to context.factory(LineWidthAction(this)),
        "setFont" to context.factory(FontAction(this)),
        "setFontSize" to context.factory(FontSizeAction(this)),
        "setFontStyle" to context.factory { s, array ->
            Canvas2DContext.CreateExtraAction.builder<String> { array.optString(0) }
                .onDraw { canvas, paint, value -> paint.fontStyle = value }
                .createStep(context)
        },
        "setFontFamily" to context.factory { s, array ->
            Canvas2DContext.CreateExtraAction.builder<String> { array.optString(0) }
                .onDraw { canvas, paint, value -> paint.fontFamily = value }
                .createStep(context)
        },
        "setFontWeight" to context.factory { s, array ->
            Canvas2DContext.CreateExtraAction.builder<String> { array.optString(0) }
                .onDraw { canvas, paint, value -> paint.fontWeight = value }
                .createStep(context)
        },
        "setLineCap" to context.factory { s, array ->
            Canvas2DContext.CreateExtraAction.builder<String> { array.optString(0) }
                .onDraw { canvas, paint, value ->
                    if (value in Canvas2DContext.LINE_CAPS) {
                        // Only values listed in LINE_CAPS reach valueOf, so an unknown cap string
                        // leaves the paint's current cap unchanged instead of throwing.
                        paint.strokeCap = Paint.Cap.valueOf(value.toUpperCase())
                    }
                }
                .createStep(context)
        },
        "setLineDash" to context.factory(LineDashAction(this)),
        "setLineJoin" to context.factory(LineJoinAction(this)),
        "setMiterLimit" to context.factory(MiterLimitAction(this)),
        "setShadow" to context.factory(ShadowAction(this)),
        "setTextAlign" to context.factory(TextAlignAction(this)),
        "setTextBaseline" to context.factory(TextBaselineAction(this)),
        "setGlobalAlpha" to context.factory(GlobalAlphaAction(this)),
        "setGlobalCompositeOperation" to context.factory(GlobalCompositeOperationAction(this)),
        "setLineDashOffset" to context.factory(LineDashOffsetAction(this))
    )
}
