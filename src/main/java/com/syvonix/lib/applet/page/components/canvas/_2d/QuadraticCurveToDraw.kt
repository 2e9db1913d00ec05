/*
 * Appends a quadratic Bézier segment to the shared path from the control point and end point
 * parsed by QuadraticCurveToParams.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

import com.syvonix.lib.applet.graphics.canvas.path.BundleCallback

internal object QuadraticCurveToDraw : Function4<Canvas, MyPaint, BundleCallback, Canvas2DContext.QuadraticCurveTo, Unit> {
    override fun invoke(canvas: Canvas, paint: MyPaint, path: BundleCallback, quadraticCurveTo: Canvas2DContext.QuadraticCurveTo) {
        // The curve starts at the path's current end point, so an earlier move or segment must
        // already exist.
        path.quadTo(quadraticCurveTo.cpx, quadraticCurveTo.cpy, quadraticCurveTo.x, quadraticCurveTo.y)
    }
}
