/*
 * Passes a decoded BitmapOp.Corners to the context's arcTo: the two points first, then the radius.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyCornerOp : (CanvasContext, BitmapOp.Corners) -> Unit {
    override fun invoke(ctx: CanvasContext, corners: BitmapOp.Corners) {
        ctx.arcTo(corners.x1, corners.y1, corners.x2, corners.y2, corners.radius)
    }
}
