/*
 * Copies the four shadow fields of a BitmapOp.Transform onto the context: color, blur and both
 * offsets, one setter each.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyMatrixOp : (CanvasContext, BitmapOp.Transform) -> Unit {
    override fun invoke(ctx: CanvasContext, matrix: BitmapOp.Transform) {
        ctx.setShadowColor(matrix.color)
        ctx.setShadowBlur(matrix.blur)
        ctx.setShadowOffsetX(matrix.offsetX)
        ctx.setShadowOffsetY(matrix.offsetY)
    }
}
