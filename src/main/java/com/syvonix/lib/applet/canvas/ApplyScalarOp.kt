/*
 * Passes a single float unchanged to the context's rotate.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyScalarOp : (CanvasContext, Float) -> Unit {
    override fun invoke(ctx: CanvasContext, value: Float) {
        ctx.rotate(value)
    }
}
