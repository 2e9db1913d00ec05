/*
 * Builds the lookup from canvas path command names, such as moveTo, arc or fillPath, to
 * draw-action factories, passing each command's factory through Canvas2DContext.factory. Some
 * factories are handed this map and others the context directly.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory

/**
 * 工厂与 Action 映射
 */
internal class Canvas2DPathFactoryMap(private val canvas2DContext: Canvas2DContext) :
    () -> Map<String, OnDrawActionFactory> {

    /**
     * Lets factories that are constructed with this map, rather than with the context, reach the
     * shared Canvas2DContext.
     */
    internal val context: Canvas2DContext
        get() = canvas2DContext

    override fun invoke(): Map<String, OnDrawActionFactory> {
        // Every invoke builds a fresh map with new factory instances, so a caller that needs one
        // stable set should keep the returned map.
        return mapOf(
            "strokePath" to canvas2DContext.factory(PathFactory(this)),
            "fillPath" to canvas2DContext.factory(PathGroupFactory(canvas2DContext)),
            "clip" to canvas2DContext.factory(ClipPathStepGroupFactory(this)),
            "state" to canvas2DContext.factory(TransformPathStepFactory(this)),
            "beginPath" to canvas2DContext.factory(ResetPathStepFactory(this)),
            "closePath" to canvas2DContext.factory(ClosePathStepFactory(this)),
            "moveTo" to canvas2DContext.factory(MoveToStepFactory(this)),
            "lineTo" to canvas2DContext.factory(LineToStepFactory(this)),
            "rect" to canvas2DContext.factory(RectStepFactory(this)),
            "arc" to canvas2DContext.factory(ArcPathFactory(canvas2DContext)),
            "arcTo" to canvas2DContext.factory(ArcToPathFactory(canvas2DContext)),
            "bezierCurveTo" to canvas2DContext.factory(BezierCurveToPathFactory(canvas2DContext)),
            "quadraticCurveTo" to canvas2DContext.factory(QuadraticCurveToPathFactory(canvas2DContext))
        )
    }

}

/** The path commands' factory map, under the name its step classes take it by. */
internal typealias PathFactoryMap = Canvas2DPathFactoryMap
