/*
 * Takes a Unit payload, ignores it and calls the context's end.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyEndOp : (CanvasContext, Unit) -> Unit {
    override fun invoke(ctx: CanvasContext, ignore: Unit) {
        ctx.end()
    }
}
