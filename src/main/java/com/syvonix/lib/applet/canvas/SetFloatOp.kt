/*
 * Passes a single float unchanged to the context's setValue.
 */
package com.syvonix.lib.applet.canvas

internal object SetFloatOp : (CanvasContext, Float) -> Unit {
    override fun invoke(ctx: CanvasContext, value: Float) {
        ctx.setValue(value)
    }
}
