/*
 * Passes the six fields of a BitmapOp.Matrix2, a through f in order, to the context's
 * bezierCurveTo.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyTransformOp : (CanvasContext, BitmapOp.Matrix2) -> Unit {
    override fun invoke(ctx: CanvasContext, matrix: BitmapOp.Matrix2) {
        ctx.bezierCurveTo(
            matrix.a, matrix.b,
            matrix.c, matrix.d,
            matrix.e, matrix.f
        )
    }
}
