/*
 * Crops a Glide bitmap to the aspect ratio of the requested output size, centered on the source,
 * and draws it into a pooled bitmap as a rounded rectangle, with any corner optionally left
 * square. transform picks the crop size, shifts a clamped shader onto the crop, then paints the
 * rounded rectangle and any square corners with that same paint. The cache key, equals and
 * hashCode all come from the class name plus the radius and the four flags, so instances with
 * equal settings share cached results.
 */
package com.tencent.wemeet.sdk.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource

import java.security.MessageDigest

/**
 * A [Transformation] that "fill in" the given [Bitmap] in the 'center crop' way into the center of a
 * rectangle with rounding corners of the given [radius].
 *
 * Each rounded corner can be disabled through the [leftTop], [rightTop], [leftBottom] and
 * [rightBottom] constructor flags.
 */
class RoundedCornersTransformation(
    context: Context?,
    private val radius: Float,
    private var leftTop: Boolean = true,
    private var rightTop: Boolean = true,
    private var leftBottom: Boolean = true,
    private var rightBottom: Boolean = true
) : Transformation<Bitmap> {

    /**
     * Supplies the output bitmap and takes it back when the returned resource is recycled; the
     * constructor throws if context is null.
     */
    private val bitmapPool: BitmapPool = Glide.get(context!!).bitmapPool
    private val id: String = RoundedCornersTransformation::class.java.name
    /**
     * Encoded once here so that each cache-key update reuses the same bytes.
     */
    private val idBytes: ByteArray = id.toByteArray()

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        val source = resource.get()
        var finalWidth: Int
        var finalHeight: Int

        // The crop keeps the full source side on the output's longer axis and derives the other
        // side from it; if that exceeds the source, it is clamped and the longer side recomputed.
        // Example: a 200x100 output on a 400x300 source gives outRatio 0.5 and a 400x200 crop; on
        // a 400x150 source, 200 exceeds 150, so the crop becomes 300x150.
        if (outWidth > outHeight) {
            val outRatio = outHeight.toFloat() / outWidth.toFloat()
            finalWidth = source.width
            finalHeight = (source.width * outRatio).toInt()
            if (finalHeight > source.height) {
                finalHeight = source.height
                finalWidth = (source.height * (outWidth.toFloat() / outHeight.toFloat())).toInt()
            }
        } else if (outWidth < outHeight) {
            val outRatio = outWidth.toFloat() / outHeight.toFloat()
            finalHeight = source.height
            finalWidth = (source.height * outRatio).toInt()
            if (finalWidth > source.width) {
                finalWidth = source.width
                finalHeight = (source.width * (outHeight.toFloat() / outWidth.toFloat())).toInt()
            }
        } else {
            // A square output takes the largest centered square, e.g. a 400x300 source gives
            // 300x300.
            finalHeight = minOf(source.width, source.height)
            finalWidth = finalHeight
        }

        // Scale the radius to the cropped bitmap size without changing the configured radius
        val scaledRadius = radius * (finalHeight.toFloat() / outHeight.toFloat())
        val outBitmap = bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outBitmap)
        val paint = Paint()
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // These are half the trimmed margin on each axis, and translating the shader by their
        // negatives centers the crop, e.g. 400x300 cropped to 400x200 gives dx 0 and dy 50.
        val dx = (source.width - finalWidth) / 2
        val dy = (source.height - finalHeight) / 2
        if (dx != 0 || dy != 0) {
            val matrix = Matrix()
            matrix.setTranslate(-dx.toFloat(), -dy.toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.shader = shader
        paint.isAntiAlias = true
        canvas.drawRoundRect(
            RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
            scaledRadius,
            scaledRadius,
            paint
        )
        // Each square is drawn after the rounded rectangle with the same shader paint, so a square
        // of side scaledRadius repaints that corner's image pixels over the rounded cutout and
        // leaves a sharp corner.
        if (!leftTop) {
            canvas.drawRect(0f, 0f, scaledRadius, scaledRadius, paint)
        }
        if (!rightTop) {
            canvas.drawRect(canvas.width - scaledRadius, 0f, canvas.width.toFloat(), scaledRadius, paint)
        }
        if (!leftBottom) {
            canvas.drawRect(0f, canvas.height - scaledRadius, scaledRadius, canvas.height.toFloat(), paint)
        }
        if (!rightBottom) {
            canvas.drawRect(
                canvas.width - scaledRadius,
                canvas.height - scaledRadius,
                canvas.width.toFloat(),
                canvas.height.toFloat(),
                paint
            )
        }
        return BitmapResource.obtain(outBitmap, bitmapPool)!!
    }

    /**
     * The key holds the class name, the radius and the corner flags.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        messageDigest.update(cornerKey().toByteArray())
    }

    /**
     * Two instances compare equal when radius and corner flags match, matching the cache key and hashCode.
     */
    override fun equals(other: Any?) = other is RoundedCornersTransformation &&
        other.radius == radius && other.leftTop == leftTop && other.rightTop == rightTop &&
        other.leftBottom == leftBottom && other.rightBottom == rightBottom

    override fun hashCode() = (id + cornerKey()).hashCode()

    private fun cornerKey() = "$radius$leftTop$rightTop$leftBottom$rightBottom"

}
