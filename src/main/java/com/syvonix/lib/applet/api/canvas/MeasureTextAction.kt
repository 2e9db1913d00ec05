/*
 * Measures the given text with a CanvasView's context and returns its width as a Float.
 */
package com.syvonix.lib.applet.api.canvas

import com.syvonix.lib.applet.canvas.view.CanvasView

internal class MeasureTextAction(
    private val text: String
) : (CanvasView) -> Float {
    override fun invoke(canvasView: CanvasView): Float = measureText(canvasView)

    private fun measureText(canvasView: CanvasView): Float {
        return canvasView.canvasContext.measureText(text).width
    }

}
