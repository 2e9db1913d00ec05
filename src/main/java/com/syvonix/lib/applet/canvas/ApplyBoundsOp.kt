/*
 * Forwards a decoded BitmapOp.Bounds to the context's arc call, passing its fields unchanged and
 * in order.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyBoundsOp : (CanvasContext, BitmapOp.Bounds) -> Unit {
    override fun invoke(ctx: CanvasContext, bounds: BitmapOp.Bounds) {
        ctx.arc(bounds.x, bounds.y ,bounds.radius, bounds.startAngle, bounds.endAngle, bounds.anticlockwise)
    }
}
