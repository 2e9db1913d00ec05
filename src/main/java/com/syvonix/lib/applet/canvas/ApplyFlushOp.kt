/*
 * Takes a Unit payload, ignores it and calls the context's flush.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyFlushOp : (CanvasContext, Unit) -> Unit {
    override fun invoke(ctx: CanvasContext, ignore: Unit) {
        ctx.flush()
    }
}
