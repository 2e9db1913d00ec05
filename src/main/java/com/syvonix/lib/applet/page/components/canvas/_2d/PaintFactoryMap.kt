/*
 * Maps each paint-state protocol name to a draw-action factory built through
 * Canvas2DContext.factory, so a parsed call becomes a step that changes the Paint at draw time.
 * Some factories take the context directly and others take this map, reaching the context through
 * canvas2DContext. The inline entries read the first argument as a string and apply it to the
 * paint when the step draws.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.annotation.SuppressLint
import android.graphics.Paint

import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory

/**
 * Paint state actions, keyed by protocol name.
 */
class PaintFactoryMap(private val context: Canvas2DContext) : () -> Map<String, OnDrawActionFactory> {

    /**
     * Exposes the constructor's context to the step factories that are handed this map instead of
     * the context.
     */
    internal val canvas2DContext: Canvas2DContext
        get() = context

    /**
     * Each call builds a new map; the inline lambdas ignore their s parameter and use only the
     * argument array.
     */
    @SuppressLint("DefaultLocale")
    override fun invoke() = mapOf<String, OnDrawActionFactory>(
        "setStrokeStyle" to context.factory(StyleStepFactory(context)),
        "setFillStyle" to context.factory(FillStyleStepFactory(this)),
        "setLineWidth" to context.factory(LineWidthStepFactory(this)),
        "setFont" to context.factory(FontStepFactory(this)),
        "setFontSize" to context.factory(FontSizeStepFactory(this)),
        "setFontStyle" to context.factory { s, array ->
            Canvas2DContext.CreateExtraAction.builder<String> { array.optString(0) }
                .onDraw { canvas, paint, value -> paint.setFontStyle(value) }
                .createStep(context)
        },
        "setFontFamily" to context.factory { s, array ->
            Canvas2DContext.CreateExtraAction.builder<String> { array.optString(0) }
                .onDraw { canvas, paint, value -> paint.setFontFamily(value) }
                .createStep(context)
        },
        "setFontWeight" to context.factory { s, array ->
            Canvas2DContext.CreateExtraAction.builder<String> { array.optString(0) }
                .onDraw { canvas, paint, value -> paint.setFontWeight(value) }
                .createStep(context)
        },
        "setLineCap" to context.factory { s, array ->
            Canvas2DContext.CreateExtraAction.builder<String> { array.optString(0) }
                .onDraw { canvas, paint, value ->
                    if (value in Canvas2DContext.LINE_CAPS) {
                        // Paint.Cap.valueOf throws on names it lacks, so only values in LINE_CAPS
                        // reach it, e.g. "round" becomes ROUND; any other value leaves the cap
                        // unchanged.
                        paint.strokeCap = Paint.Cap.valueOf(value.uppercase())
                    }
                }
                .createStep(context)
        },
        "setLineDash" to context.factory(DashStepFactory(context)),
        "setLineJoin" to context.factory(LineJoinStepFactory(context)),
        "setMiterLimit" to context.factory(MiterLimitStepFactory(context)),
        "setShadow" to context.factory(ShadowStepFactory(context)),
        "setTextAlign" to context.factory(TextAlignStepFactory(context)),
        "setTextBaseline" to context.factory(TextBaselineStepFactory(context)),
        "setGlobalAlpha" to context.factory(GlobalAlphaStepFactory(this)),
        "setGlobalCompositeOperation" to context.factory(CompositeOperationStepFactory(this)),
        "setLineDashOffset" to context.factory(UnsupportedStepFactory(this))
    )
}
