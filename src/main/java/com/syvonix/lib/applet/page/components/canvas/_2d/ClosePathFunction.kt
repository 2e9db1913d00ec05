/*
 * Draw callback that calls close on the received path and ignores the canvas and paint.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import com.syvonix.lib.applet.graphics.canvas.path.BundleCallback

internal object ClosePathFunction : (Canvas, MyPaint, BundleCallback) -> Unit {
    override fun invoke(canvas: Canvas, paint: MyPaint, path: BundleCallback) {
        path.close()
    }

}
