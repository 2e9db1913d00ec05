package com.syvonix.lib.applet.canvas

import android.graphics.Bitmap
import com.syvonix.lib.applet.canvas.painter.CanvasPainter
import com.syvonix.lib.applet.canvas.view.BitmapHolder
import com.syvonix.lib.applet.canvas.bitmap.ImageData
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Crops from a copy of the source bitmap scaled to its logical size.
 */
class BitmapLayer(val source: BitmapHolder) : CanvasPainter(source) {

    override fun getImageData(x: Int, y: Int, targetW: Int, targetH: Int): ImageData {
        // Scale to the logical size first, then cut out the requested area
        val tempBitmap = Bitmap.createScaledBitmap(
            source.bitmap,
            source.logicSize.width.roundToInt(),
            source.logicSize.height.roundToInt(), true
        )
        // Width and height are clamped to the space left in the scaled bitmap after x and y.
        val bitmap = Bitmap.createBitmap(
            tempBitmap,
            x, y,
            min(targetW, tempBitmap.width - x),
            min(targetH, tempBitmap.height - y)
        )
        // createBitmap and createScaledBitmap may return the same instance, so only a distinct
        // temporary bitmap is recycled here.
        if (tempBitmap !== bitmap && tempBitmap !== source.bitmap) {
            tempBitmap.recycle()
        }
        return ImageData(bitmap)
    }

    companion object
}
