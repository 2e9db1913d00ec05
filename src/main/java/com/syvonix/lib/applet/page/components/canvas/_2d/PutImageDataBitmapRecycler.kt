/*
 * Frees a bitmap's pixel memory by recycling it; the bitmap can't be drawn afterward.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Bitmap

internal object PutImageDataBitmapRecycler : (Bitmap) -> Unit {
    override operator fun invoke(bitmap: Bitmap) {
        bitmap.recycle()
    }
}
