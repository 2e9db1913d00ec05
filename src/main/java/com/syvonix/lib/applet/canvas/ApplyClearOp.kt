/*
 * Takes a Unit payload, ignores it and calls the context's clear.
 */
package com.syvonix.lib.applet.canvas

internal object ApplyClearOp : (CanvasContext, Unit) -> Unit {
    override fun invoke(ctx: CanvasContext, ignore: Unit) {
        ctx.clear()
    }
}
