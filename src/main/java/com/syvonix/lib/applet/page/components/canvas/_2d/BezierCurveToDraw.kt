/*
 * Appends a cubic Bézier segment to the shared path, using the two control points and end point
 * parsed by BezierCurveToParams.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

import com.syvonix.lib.applet.graphics.canvas.path.BundleCallback

internal object BezierCurveToDraw : Function4<Canvas, MyPaint, BundleCallback, Canvas2DContext.BezierCurveTo, Unit> {
    override fun invoke(canvas: Canvas, paint: MyPaint, path: BundleCallback, bezierCurveTo: Canvas2DContext.BezierCurveTo) {
        // The start point is wherever the path currently ends, so this step depends on an earlier
        // step having placed that point.
        path.cubicTo(
                bezierCurveTo.cp1x, bezierCurveTo.cp1y,
                bezierCurveTo.cp2x, bezierCurveTo.cp2y,
                bezierCurveTo.x, bezierCurveTo.y
        )
    }
}
