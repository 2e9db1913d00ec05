/*
 * Passes a BitmapOp.Rect2 to the context's quadraticCurveTo, with the control point first and then
 * the end point.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyRectOp : (CanvasContext, BitmapOp.Rect2) -> Unit {
    override fun invoke(ctx: CanvasContext, rect: BitmapOp.Rect2) {
        ctx.quadraticCurveTo(rect.cpx, rect.cpy ,rect.x, rect.y)
    }
}
