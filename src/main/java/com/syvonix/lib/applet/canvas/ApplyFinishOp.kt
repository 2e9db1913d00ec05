/*
 * Takes a Unit payload, ignores it and calls the context's finish.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyFinishOp : (CanvasContext, Unit) -> Unit {
    override fun invoke(ctx: CanvasContext, ignore: Unit) {
        ctx.finish()
    }
}
