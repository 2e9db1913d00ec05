/*
 * Exposes an optional bitmap whose width and height read zero without one.
 */
package com.syvonix.lib.applet.canvas.bitmap

import android.graphics.Bitmap

interface BitmapSource {
    val bitmap: Bitmap?
    val width: Int
        get() = bitmap?.width ?: 0
    val height: Int
        get() = bitmap?.height ?: 0
}
