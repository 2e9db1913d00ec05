package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory

/**
 * 工厂与 Action 映射
 */
internal class Canvas2DPathFactoryMap(private val canvas2DContext: Canvas2DContext) :
    () -> Map<String, OnDrawActionFactory> {

    /**
     * Each call builds a new map with new action instances bound to this map, so callers that need
     * shared state must keep the returned map and not invoke again. Keys are the command names
     * looked up when a draw call arrives; an unknown name finds no factory.
     */
    override fun invoke(): Map<String, OnDrawActionFactory> {
        return mapOf(
            "strokePath" to canvas2DContext.factory(StrokePathAction(this)),
            "fillPath" to canvas2DContext.factory(FillPathAction(this)),
            "clip" to canvas2DContext.factory(ClipAction(this)),
            "state" to canvas2DContext.factory(StateAction(this)),
            "beginPath" to canvas2DContext.factory(BeginPathAction(this)),
            "closePath" to canvas2DContext.factory(ClosePathAction(this)),
            "moveTo" to canvas2DContext.factory(MoveToAction(this)),
            "lineTo" to canvas2DContext.factory(LineToAction(this)),
            "rect" to canvas2DContext.factory(RectAction(this)),
            "arc" to canvas2DContext.factory(ArcAction(this)),
            "arcTo" to canvas2DContext.factory(ArcToAction(this)),
            "bezierCurveTo" to canvas2DContext.factory(BezierCurveToAction(this)),
            "quadraticCurveTo" to canvas2DContext.factory(QuadraticCurveToAction(this))
        )
    }

}
