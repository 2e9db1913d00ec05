/*
 * Draws a 1dp stroked rectangle that is visible only while the latest config's voice_activated
 * flag is true. applyVariantConfig sets the paint color and visibility and requests a redraw.
 * onDraw then paints the border inside the view bounds, or as a centred square when drawSquare is
 * set.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.DensityUtil

/**
 * 语音激励时显示的边框。
 */
class VoiceActivatedBorder : View {
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    var mPaint: Paint? = null

    /**
     * 是否绘制成正方形，取false则为根据view的大小绘制
     */
    var drawSquare: Boolean = false


    fun applyVariantConfig(configMap: Variant.Map) {
        val enable = configMap.getBoolean("voice_activated")
        if (enable) {
            // The paint is created once and reused, and each enabled config only refreshes its
            // color. A disabled config keeps the old paint but hides the view.
            mPaint = (mPaint ?: Paint(Paint.ANTI_ALIAS_FLAG).apply {
                strokeWidth = DensityUtil.dp2px(1f).toFloat()
                style = Paint.Style.STROKE
            }).apply {
                color = configMap.getString("border_color").toColorOrDefault()
            }
        }
        visibility = if (enable) VISIBLE else GONE
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val paint = mPaint
        // Nothing is drawn until a config has enabled the border and layout has given the view a
        // width.
        if (width <= 0 || paint == null) return
        // The rectangle is inset by half the stroke width because a stroke is centred on its edge,
        // so the full line stays inside the view.
        val doHalf = paint.strokeWidth / 2
        var widthOffset = 0f
        // For a 200x100 view the offset is (200-100)/2 = 50, giving a square about 100 wide in the
        // middle. When height is at least width, the border fills the view.
        if (drawSquare && width > height) widthOffset = (width - height) / 2f
        canvas?.drawRect(doHalf + widthOffset, doHalf, width - doHalf - widthOffset, height - doHalf, paint)
    }
}
