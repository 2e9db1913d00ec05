/*
 * Passes the point's x and y to the context's lineTo.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyScaleOp : (CanvasContext, BitmapOp.Point2) -> Unit {
    override fun invoke(ctx: CanvasContext, point: BitmapOp.Point2) {
        ctx.lineTo(point.x, point.y)
    }
}
