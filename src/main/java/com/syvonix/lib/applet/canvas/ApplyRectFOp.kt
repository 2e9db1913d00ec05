/*
 * Converts an Android RectF from edges to the origin-and-size form that the context's rect call
 * takes.
 */
package com.syvonix.lib.applet.canvas

import android.graphics.RectF

internal object ApplyRectFOp : (CanvasContext, RectF) -> Unit {
    override fun invoke(ctx: CanvasContext, rect: RectF) {
        // For example, left 10 and right 30 become x 10 and width 20.
        ctx.rect(rect.left, rect.top ,rect.width(), rect.height())
    }
}
