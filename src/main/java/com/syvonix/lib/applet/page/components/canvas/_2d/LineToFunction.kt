/*
 * Draw callback that calls lineTo on the received path with the x and y from To, without using the
 * canvas or paint.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import com.syvonix.lib.applet.graphics.canvas.path.BundleCallback
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.To

internal object LineToFunction : (Canvas, MyPaint, BundleCallback, To) -> Unit {
    override fun invoke(canvas: Canvas, paint: MyPaint, path: BundleCallback, to: To) {
        path.lineTo(to.x, to.y)
    }

}
