/*
 * Clears the shared path; PathGroupFactory puts it first in a group whose steps do not start with
 * beginPath.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

import com.syvonix.lib.applet.graphics.canvas.path.BundleCallback

internal object ResetPathDraw : Function3<Canvas, MyPaint, BundleCallback, Unit> {
    override fun invoke(canvas: Canvas, paint: MyPaint, path: BundleCallback) {
        path.reset()
    }
}
