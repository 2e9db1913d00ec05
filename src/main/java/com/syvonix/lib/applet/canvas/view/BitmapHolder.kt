/*
 * Marks a canvas view that also exposes a backing Android bitmap.
 */
package com.syvonix.lib.applet.canvas.view

import android.graphics.Bitmap

interface BitmapHolder : CanvasView {
    val bitmap: Bitmap
}
