/*
 * Closes the current contour of the shared path; PathGroupFactory appends it when a group does not
 * already end with closePath.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

import com.syvonix.lib.applet.graphics.canvas.path.BundleCallback

internal object ClosePathDraw : Function3<Canvas, MyPaint, BundleCallback, Unit> {
    override fun invoke(canvas: Canvas, paint: MyPaint, path: BundleCallback) {
        path.close()
    }
}
