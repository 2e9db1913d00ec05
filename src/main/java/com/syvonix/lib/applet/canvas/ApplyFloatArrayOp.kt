/*
 * Feeds the first six floats of an array, in order, to the context's transform.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyFloatArrayOp : (CanvasContext, FloatArray) -> Unit {
    override fun invoke(ctx: CanvasContext, floats: FloatArray) {
        // An array with fewer than six elements throws ArrayIndexOutOfBoundsException here, and
        // any extra elements are ignored.
        ctx.transform(
            floats[0], floats[1],
            floats[2], floats[3],
            floats[4], floats[5]
        )
    }
}
