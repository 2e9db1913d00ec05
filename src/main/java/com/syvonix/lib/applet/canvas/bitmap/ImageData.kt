package com.syvonix.lib.applet.canvas.bitmap

import android.graphics.Bitmap
import java.nio.ByteBuffer
import java.util.UUID

/**
 * <h1>ImageData Object</h1>
 * 1、Uint8ClampedArray -> ByteBuffer
 * 2、height & width & bitmap -> properties
 */
class ImageData(override val bitmap: Bitmap) : BitmapSource {

    private val pictureIndex = UUID.randomUUID().toString()

    /**
     * Copied once on first access, sized to bitmap.byteCount. Later pixel changes are not
     * reflected.
     */
    val data: ByteBuffer by lazy {
        val buffer = ByteBuffer.allocateDirect(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(buffer)
        buffer.rewind()
        buffer
    }

    /** The pixels as read by the canvas api (same buffer as data). */
    val buffer: ByteBuffer
        get() = data
}
