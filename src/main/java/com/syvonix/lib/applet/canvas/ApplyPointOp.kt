/*
 * Passes the point's x and y to the context's moveTo.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyPointOp : (CanvasContext, BitmapOp.Point2) -> Unit {
    override fun invoke(ctx: CanvasContext, point: BitmapOp.Point2) {
        ctx.moveTo(point.x, point.y)
    }
}
