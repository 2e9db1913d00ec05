@file:JvmName("ImageConverter")

package com.syvonix.lib.applet.camera

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.media.Image

/**
 * Convert image to RGBA byte array (width * height * 4)
 * Param image must be PixelFormat.RGBA_8888
 *
 * @param image RGBA_8888 format needed
 * @param result Ensure result length == width * height * 4
 * @param cache Cache buffer (optional)
 */
fun toRgbaBytes(image: Image, result: ByteArray, cache: ByteArray?) {
    checkRgbaFormat(image)
    val width = image.width
    val height = image.height
    // The size must match exactly, not merely be large enough, even though the message says "<".
    if (result.size != width * height * 4) {
        throw IllegalArgumentException("result.size < width * height * 4")
    }
    val buffer = image.planes[0].buffer
    val pixelStride = image.planes[0].pixelStride
    val rowStride = image.planes[0].rowStride
    // Bytes left at the end of each row after the last pixel; skipped so the next row starts at
    // rowStride.
    val rowPadding = rowStride - pixelStride * width
    // A supplied cache must hold the whole plane buffer; otherwise one is allocated on every call.
    val actualCache = cache?.also {
        if (it.size < buffer.limit()) {
            throw IllegalArgumentException("cache.size < buffer.limit")
        }
    } ?: ByteArray(buffer.limit())
    // Advances the buffer position, so a second conversion of the same image without rewinding
    // reads nothing.
    buffer.get(actualCache)
    var offset = 0
    for (row in 0 until height) {
        for (col in 0 until width) {
            val resultOffset = (row * width + col) * 4
            // Copies only the first four bytes of each pixel, so the output is tightly packed even
            // when pixelStride is larger.
            result[resultOffset] = actualCache[offset]
            result[resultOffset + 1] = actualCache[offset + 1]
            result[resultOffset + 2] = actualCache[offset + 2]
            result[resultOffset + 3] = actualCache[offset + 3]
            offset += pixelStride
        }
        offset += rowPadding
    }
}

/**
 * Convert image to Bitmap
 * Param image must be PixelFormat.RGBA_8888
 *
 * @param image RGBA_8888 format needed
 * @return converted bitmap
 */
fun toBitmap(image: Image): Bitmap {
    checkRgbaFormat(image)
    val buffer = image.planes[0].buffer
    val pixelStride = image.planes[0].pixelStride
    val rowStride = image.planes[0].rowStride
    val rowPadding = rowStride - pixelStride * image.width
    // The bitmap is widened to cover row padding, because copyPixelsFromBuffer expects rows
    // without gaps; e.g. width 100, pixelStride 4, rowStride 416 gives padding 16 and width 104.
    val bitmap = Bitmap.createBitmap(
        image.width + (rowPadding.toFloat() / pixelStride).toInt(),
        image.height,
        Bitmap.Config.ARGB_8888
    )
    bitmap.copyPixelsFromBuffer(buffer)
    // Crops the padding columns away; the wide bitmap is then recycled because only the crop is
    // returned.
    val result = Bitmap.createBitmap(bitmap, 0, 0, image.width, image.height)
    bitmap.recycle()
    return result
}

/**
 * Convert image to ARGB int pixels (bytes are read in R, G, B, A order)
 * Param image must be PixelFormat.RGBA_8888
 *
 * @param image RGBA_8888 format needed
 * @param pixels Ensure pixels length == width * height
 * @param cache Cache buffer (optional)
 */
fun toArgbPixels(image: Image, pixels: IntArray, cache: ByteArray?) {
    checkRgbaFormat(image)
    val width = image.width
    val height = image.height
    if (pixels.size != width * height) {
        throw IllegalArgumentException("pixels.size < width * height")
    }
    val buffer = image.planes[0].buffer
    val pixelStride = image.planes[0].pixelStride
    val rowStride = image.planes[0].rowStride
    val rowPadding = rowStride - pixelStride * width
    val actualCache = cache?.also {
        // The supplied cache must hold the whole plane buffer, which row padding can make larger
        // than width * height * 4.
        if (it.size < buffer.limit()) {
            throw IllegalArgumentException("cache.size < buffer.limit")
        }
    } ?: ByteArray(buffer.limit())
    buffer.get(actualCache)
    var offset = 0
    for (row in 0 until height) {
        for (col in 0 until width) {
            val pixelOffset = row * width + col
            // Packs the R, G, B, A bytes into an ARGB int; masking with 0xFF stops sign extension
            // of bytes above 127.
            pixels[pixelOffset] = (((actualCache[offset].toInt() and 0xFF) shl 16) // R
                    or ((actualCache[offset + 1].toInt() and 0xFF) shl 8) // G
                    or (actualCache[offset + 2].toInt() and 0xFF) // B
                    or ((actualCache[offset + 3].toInt() and 0xFF) shl 24)) // A
            offset += pixelStride
        }
        offset += rowPadding
    }
}

/**
 * Param image's format must be PixelFormat.RGBA_8888
 *
 * @param image desired image
 */
fun checkRgbaFormat(image: Image) {
    // All three converters depend on this check, because they assume four bytes per pixel in a
    // single plane.
    if (image.format != PixelFormat.RGBA_8888) {
        throw IllegalArgumentException("The image format is not PixelFormat.RGBA_8888")
    }
}
