/*
 * Passes a string unchanged to the context's setText.
 */
package com.syvonix.lib.applet.canvas

internal object SetTextOp : (CanvasContext, String) -> Unit {
    override fun invoke(ctx: CanvasContext, value: String) {
        ctx.setText(value)
    }
}
