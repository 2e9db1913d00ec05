/*
 * Appends a tangent arc to the shared path from the two control points and radius that ArcToParams
 * prepared; canvas and paint go unused.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

import com.syvonix.lib.applet.graphics.canvas.path.BundleCallback

internal object ArcToDraw : Function4<Canvas, MyPaint, BundleCallback, Canvas2DContext.ArcTo, Unit> {
    override fun invoke(canvas: Canvas, paint: MyPaint, path: BundleCallback, arcTo: Canvas2DContext.ArcTo) {
        path.tangentArcTo(arcTo.x1, arcTo.y1, arcTo.x2, arcTo.y2, arcTo.radius)
    }
}
