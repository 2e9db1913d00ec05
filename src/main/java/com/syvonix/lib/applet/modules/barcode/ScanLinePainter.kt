/*
 * Draws a glowing horizontal scan line as a lens-shaped path made of two cubic curves. An outer
 * blurred glow is painted first, then a gradient-filled body on top. A host sets size, position
 * and alpha through the setters and then calls draw on each frame; the painter keeps that state
 * between calls. The body paint gets its gradient only from setSize.
 */
package com.syvonix.lib.applet.modules.barcode

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader

class ScanLinePainter(radius: Float) {

    private var width: Int = 0
    private var height: Int = 0
    private var left: Int = 0
    private var top: Int = 0
    private val path = Path()
    private val shaderMatrix = Matrix()
    private val paint = Paint()
    private val dimColor = Color.argb(0x3F, 0x5d, 0x74, 0xd4)
    private val midColor = Color.argb(0xBD, 0x5d, 0x74, 0xd4)
    private val brightColor = Color.argb(0xFF, 0x5d, 0x74, 0xd4)

    private val glowPaint = Paint().apply {
        isAntiAlias = true
        color = brightColor
        maskFilter = BlurMaskFilter(radius * 2, BlurMaskFilter.Blur.OUTER)
    }

    init {
        paint.isAntiAlias = true
        paint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID)
    }

    /**
     * Rebuilds the gradient only when the size actually changes. The gradient spans x from 0 to
     * width in local coordinates, dim at both ends and strongest in the middle.
     */
    fun setSize(width: Int, height: Int) {
        if (this.width != width || this.height != height) {
            this.width = width
            this.height = height
            val centerY = height / 2f
            paint.shader = LinearGradient(
                    0f, centerY, width.toFloat(), centerY,
                    intArrayOf(dimColor, midColor, dimColor),
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
            )
        }
    }

    fun setLeft(left: Int) {
        this.left = left
    }

    fun setTop(top: Int) {
        this.top = top
    }

    fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        glowPaint.alpha = alpha
    }

    fun draw(canvas: Canvas) {
        path.reset()
        // Shifting the shader by left keeps the bright middle on the line's center. For example,
        // with left 40 and width 200, the peak sits at x 140.
        shaderMatrix.setTranslate(left.toFloat(), 0f)
        paint.shader?.setLocalMatrix(shaderMatrix)
        // The path starts height pixels in from the left at mid-height. It bows toward top near
        // the center, ends height pixels in from the right, then comes back mirrored toward top +
        // height, so both ends taper to points.
        path.moveTo(left + height.toFloat(), top + height / 2f)
        path.cubicTo(left + height.toFloat(), top + height / 2f,
                left + width / 2f, top.toFloat(),
                left + width - height.toFloat(), top + height / 2f)
        path.cubicTo(left + width - height.toFloat(), top + height / 2f,
                left + width / 2f, top + height.toFloat(),
                left + height.toFloat(), top + height / 2f)
        // The glow goes first, so the body is drawn over the outer blur.
        canvas.drawPath(path, glowPaint)
        canvas.drawPath(path, paint)
    }
}
