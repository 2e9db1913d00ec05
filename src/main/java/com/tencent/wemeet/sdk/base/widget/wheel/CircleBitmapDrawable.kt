/*
 * Draws a bitmap clipped to a circle, optionally with a stroked ring over its edge. A clamped
 * BitmapShader fills a round rect whose corner radius is half its side, inside a square that
 * gravity fits into the bounds and centres. Each draw may first rescale the bitmap and refresh its
 * density-scaled size. It then rebuilds the shader matrix only while the dirty flag is set, which
 * bounds changes and a rescaled bitmap raise. The intrinsic size is the bitmap's size at the
 * display density.
 */
package com.tencent.wemeet.sdk.base.widget.wheel

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.core.view.GravityCompat
import com.tencent.wemeet.sdk.util.BitmapUtils3
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.math.max
import kotlin.math.min

class CircleBitmapDrawable(res: Resources, private var bitmap: Bitmap?, withBorder: Boolean) :
    Drawable() {

    companion object {
        /**
         * Filtering smooths the scaled bitmap and anti-aliasing smooths the curved edge.
         */
        private const val DEFAULT_PAINT_FLAGS = Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG
        /**
         * The border width is the shorter scaled side divided by this in integer math: 64 gives 2,
         * and anything under 32 gives 0.
         */
        private const val BORDER_WIDTH_DIVISOR = 32
    }

    private var hasBorder: Boolean = false
    private var bitmapWidth = 0
    private var bitmapHeight = 0

    private var targetDensity: Int = 0

    private val bitmapPaint: Paint
    /**
     * Null only when no bitmap was given, in which case draw paints nothing.
     */
    private var shader: BitmapShader?
    private val borderPaint: Paint
    private val shaderMatrix = Matrix()
    private val dstRect = Rect()
    // `dstRectF` is the drawing area that `shaderMatrix` maps the bitmap onto.
    private val dstRectF = RectF()
    private var radius: Float = 0.toFloat()
    /**
     * A zero value keeps scaleBitmapIfNeeded from replacing the bitmap.
     */
    internal var borderWidth: Float = 0.toFloat()
    /**
     * onBoundsChange and a rescaled bitmap set this again, so the next draw rebuilds the matrix.
     */
    private var dirty = true
    private var gravity = Gravity.FILL
    init {
        hasBorder = withBorder
        shader = if (bitmap != null) {
            BitmapShader(
                bitmap!!,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
            )
        } else {
            null
        }
        targetDensity = res.displayMetrics.densityDpi
        bitmapPaint = Paint(DEFAULT_PAINT_FLAGS)
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        if (bitmap != null) {
            updateBitmapSize(bitmap!!)
            if (hasBorder) {
                borderPaint.color = Color.BLACK
                borderPaint.style = Paint.Style.STROKE
            }
        }
    }

    private fun updateShaderMatrix() {
        if (dirty) {
            val dx: Int
            val dy: Int

            val min = min(bitmapWidth, bitmapHeight)
            // With FILL gravity, dstRect takes the whole bounds, for example 200x100.
            GravityCompat.apply(gravity, min, min, bounds, dstRect, 0)

            val roundedDst = min(dstRect.width(), dstRect.height())

            dx = max(0, (dstRect.width() - roundedDst) / 2)
            dy = max(0, (dstRect.height() - roundedDst) / 2)

            // Insets the longer side so that a centred square remains: 200x100 gives dx 50, dy 0
            // and a 100x100 square.
            dstRect.inset(dx, dy)

            dstRectF.set(dstRect)

            if (shader != null) {
                shaderMatrix.setTranslate(dstRectF.left, dstRectF.top)
                // Maps bitmap pixels onto the square. A 50x80 bitmap in a 100 square scales by 2
                // and 1.25, so non-square images stretch.
                shaderMatrix.preScale(
                    dstRectF.width() / bitmap!!.width,
                    dstRectF.height() / bitmap!!.height
                )
                shader!!.setLocalMatrix(shaderMatrix)
                bitmapPaint.shader = shader
            }

            dirty = false
        }
    }

    /**
     * Runs at each draw, and empty bounds return early. Rescaling needs both sides to differ from
     * the bounds and a nonzero borderWidth. It uses the smaller ratio, so a 200x100 bitmap in
     * 100x100 bounds becomes 100x50.
     */
    private fun scaleBitmapIfNeeded() {
        if (bitmap != null) {
            if (getDrawableWidth(this) == 0 || getDrawableHeight(this) == 0) {
                return
            }
            if (bitmap?.width != getDrawableWidth(this) && getDrawableHeight(this) != bitmap?.height) {
                val scaleWidth = getDrawableWidth(this).toFloat() / bitmap!!.width

                val scaleHeight = getDrawableHeight(this).toFloat() / bitmap!!.height

                if (borderWidth != 0f) {
                    bitmap =
                        BitmapUtils3.instance.scaleBitmap(bitmap!!, minOf(scaleWidth, scaleHeight))
                    shader = BitmapShader(bitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                    dirty = true
                }
                // With a border, this recomputes borderWidth from the bitmap on every draw and
                // replaces any value from setBorderWidth.
                updateBitmapSize(bitmap!!)
            } else {
                updateBitmapSize(bitmap!!)
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "no need scale again",
                    null, "unknown_file", "unknown_method", 0
                )
            }
        }
    }

    private fun getDrawableWidth(drawable: Drawable): Int {
        return drawable.bounds.right - drawable.bounds.left
    }

    private fun getDrawableHeight(drawable: Drawable): Int {
        return drawable.bounds.bottom - drawable.bounds.top
    }

    private fun updateBitmapSize(bitmap: Bitmap) {
        // getScaledWidth converts from the bitmap's own density, so a 100-pixel bitmap at 160 dpi
        // measures 200 at 320 dpi.
        bitmapWidth = bitmap.getScaledWidth(targetDensity)
        bitmapHeight = bitmap.getScaledHeight(targetDensity)
        radius = min(bitmapWidth, bitmapHeight) * 0.5f
        if (hasBorder) {
            borderWidth = (min(bitmapWidth, bitmapHeight) / BORDER_WIDTH_DIVISOR).toFloat()
            borderPaint.strokeWidth = borderWidth
        }
    }

    override fun draw(canvas: Canvas) {
        scaleBitmapIfNeeded()
        if (bitmap != null) {
            updateShaderMatrix()
            // Taken from the fitted square rather than the bitmap, so the round rect is a full
            // circle.
            radius = min(dstRectF.width(), dstRectF.height()) * 0.5f
            canvas.drawRoundRect(dstRectF, radius, radius, bitmapPaint)
            if (hasBorder) {
                // A stroke centres on its path, so shrinking the radius by half the width keeps
                // the ring inside the square.
                canvas.drawCircle(dstRectF.centerX(), dstRectF.centerY(), radius - borderWidth / 2, borderPaint)
            }
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        dirty = true
    }

    fun setBorderColor(@ColorInt color: Int) {
        borderPaint.color = color
    }

    override fun getAlpha(): Int {
        return bitmapPaint.alpha
    }

    override fun getColorFilter(): ColorFilter? {
        return bitmapPaint.colorFilter
    }

    override fun getIntrinsicHeight(): Int {
        return bitmapHeight
    }

    override fun getIntrinsicWidth(): Int {
        return bitmapWidth
    }

    /**
     * Translucent because everything outside the circle stays unpainted.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    fun setBorderWidth(width: Float) {
        // Zero is ignored, so this cannot turn off rescaling.
        if (width != 0f) {
            borderWidth = width
            borderPaint.strokeWidth = width
        }

    }

    override fun setAlpha(alpha: Int) {
        if (alpha != bitmapPaint.alpha) {
            bitmapPaint.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bitmapPaint.colorFilter = colorFilter
        invalidateSelf()
    }

}
