/*
 * Supplies a new MyPaint each time it is invoked.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

internal object CanvasFactoryMapPaintFactory : () -> MyPaint {
    override fun invoke(): MyPaint = MyPaint()
}
