/*
 * Draw callback that adds the rectangle held in Rect.rect to the received path, without using the
 * canvas or paint.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import com.syvonix.lib.applet.graphics.canvas.path.BundleCallback
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.Rect

internal object RectDrawFunction : (Canvas, MyPaint, BundleCallback, Rect) -> Unit {
    override fun invoke(canvas: Canvas, paint: MyPaint, path: BundleCallback, rect: Rect) {
        path.addRect(rect.rect)
    }

}
