/*
 * Takes a Unit payload, ignores it and calls the context's close.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyCloseOp : (CanvasContext, Unit) -> Unit {
    override fun invoke(ctx: CanvasContext, ignore: Unit) {
        ctx.close()
    }
}
