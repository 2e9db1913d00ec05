/*
 * Applies a scale from a BitmapOp.Point2, treating a zero factor on either axis as 1 so that axis
 * keeps its size.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyScaleDefaultOp : (CanvasContext, BitmapOp.Point2) -> Unit {
    override fun invoke(ctx: CanvasContext, point: BitmapOp.Point2) {
        // Zero scale factors fall back to 1
        if (point.x == 0f) point.x = 1F
        if (point.y == 0f) point.y = 1F
        // By this point the point object has been rewritten, so an input of (0, 2) is now (1, 2)
        // both for this call and for any later reader.
        ctx.scale(point.x, point.y)
    }
}
