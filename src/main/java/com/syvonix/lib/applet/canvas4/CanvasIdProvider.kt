/*
 * Supplies a String id identifying a canvas.
 */
package com.syvonix.lib.applet.canvas4

internal interface CanvasIdProvider {
    fun getCanvasId(): String
}
