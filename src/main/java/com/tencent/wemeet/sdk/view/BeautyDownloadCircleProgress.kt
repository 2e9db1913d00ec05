/*
 * Draws a ring progress indicator with a translucent white full circle as the track and an opaque
 * white arc over it. The arc starts at 12 o'clock and runs clockwise for the progress fraction of
 * a full turn. Setting progress clamps it to the unit range and requests a redraw, so the next
 * onDraw paints the new value.
 */
package com.tencent.wemeet.sdk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.FloatRange
import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.min

/**
 * 美颜素材环形进度条
 */
internal class BeautyDownloadCircleProgress @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {
    private val mPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 2.dp.toFloat()
        style = Paint.Style.STROKE
    }

    /**
     * 进度取值[0.0, 1.0]
     */
    @field:FloatRange(from = 0.0, to = 1.0)
    var progress: Double = 0.0
        set(value) {
            field = value.coerceIn(0.0, 1.0)
            invalidate()
        }

    private fun drawBackground(canvas: Canvas) {
        mPaint.color = 0x4dffffff
        // The radius is half the smaller measured side minus one stroke width; for example, a
        // 100x80 view with a 6px stroke gives 40 - 6 = 34.
        canvas.drawCircle(
            (width / 2).toFloat(), (height / 2).toFloat(), min(measuredWidth, measuredHeight) / 2 - mPaint.strokeWidth, mPaint
        )
    }

    private fun drawProgress(canvas: Canvas) {
        mPaint.color = 0xffffffff.toInt()
        val margin = mPaint.strokeWidth.toFloat()
        val right = max(0f, width - margin)
        val bottom = max(0f, height - margin)
        val startAngle = -90f
        // For example, progress 0.25 gives a 90-degree sweep that ends at 3 o'clock.
        val sweepAngle = progress.toFloat() * 360f
        val useCenter = false
        canvas.drawArc(
            margin, margin, right, bottom, startAngle, sweepAngle, useCenter, mPaint
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) return
        drawBackground(canvas)
        drawProgress(canvas)
    }

    private companion object
}
