/*
 * Passes the x and y of a BitmapOp.Point2 to the context's translate.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyTranslateOp : (CanvasContext, BitmapOp.Point2) -> Unit {
    override fun invoke(ctx: CanvasContext, point: BitmapOp.Point2) {
        ctx.translate(point.x, point.y)
    }
}
