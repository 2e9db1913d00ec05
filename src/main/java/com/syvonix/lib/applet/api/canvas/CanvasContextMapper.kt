/*
 * Applies a receiver-style transform to an ICanvas by running it on the canvas's context cast to
 * C.
 */
package com.syvonix.lib.applet.api.canvas

import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext

internal class CanvasContextMapper<C: ICanvasContext, out R>(
    private val transform: C.() -> R
): (ICanvas) -> R? {
    override fun invoke(canvas: ICanvas): R? {
        // The cast is unchecked, so a context of the wrong type fails only where transform uses
        // it.
        @Suppress("UNCHECKED_CAST")
        return transform(canvas.canvasContext as C)
    }

}
