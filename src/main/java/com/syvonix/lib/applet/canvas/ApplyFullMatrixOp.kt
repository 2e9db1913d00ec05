/*
 * Feeds the first six floats of an array, in order, to the context's setTransform; a shorter array
 * throws on indexing.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyFullMatrixOp : (CanvasContext, FloatArray) -> Unit {
    override fun invoke(ctx: CanvasContext, floats: FloatArray) {
        ctx.setTransform(
            floats[0], floats[1],
            floats[2], floats[3],
            floats[4], floats[5]
        )
    }
}
