/*
 * Draws a page counter such as 3/7 on a rounded, pill-shaped background. onPageChanged rebuilds
 * the text and asks for a new layout. onMeasure then sizes the view to fit that text and rebuilds
 * the pill outline, which onDraw fills before drawing the text. One paint serves for both the fill
 * and the text, with its color switched before each.
 */
package com.tencent.wemeet.sdk.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.DensityUtil

public class PageIndicatorTextView: View, PageChangeListener {
    private var pageCount: Int = 0
    private var currentPage: Int = 0

    private val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    private var textColor: Int = "#FFF9F9F9".toColorOrDefault()
    private var backgroundColor: Int = "#66000000".toColorOrDefault()
    private var dotColor: Int = "#FFFFFFFF".toColorOrDefault()

    private val textSizePx: Int = DensityUtil.dpToPx(10f)
    private val dotSpacing: Int = DensityUtil.dpToPx(3f)
    private val indicatorHeight: Int = DensityUtil.dpToPx(16f)

    private var pillPath = Path()
    private var pageText: String = ""
    private var pillRect = RectF()

    public constructor(ctx: Context, attr: AttributeSet) : super(ctx, attr) {
        textPaint.textSize = textSizePx.toFloat()
        textPaint.style = Paint.Style.FILL
    }
    /**
     * With currentPage 0 and totalPages 5 the text is "1/5". requestLayout is needed because a
     * longer text needs a wider pill.
     */
    override fun onPageChanged(data: PageIndicatorData) {
        pageCount = data.totalPages
        currentPage = data.currentPage
        pageText = "${currentPage + 1}/$pageCount"
        requestLayout()
    }

    /**
     * The new colors take effect at the next onDraw, since nothing here asks for a redraw.
     */
    public fun applyColors(colors: Variant.Map) {
        textColor = colors["textColor"].asInt()
        dotColor = colors["dotColor"].asInt()
        backgroundColor = colors["backgroundColor"].asInt()
    }

    override fun onDraw(canvas: Canvas) {
        canvas ?: return
        textPaint.color = backgroundColor
        canvas.drawPath(pillPath, textPaint)

        textPaint.color = textColor
        val textX = dotSpacing.toFloat()
        // The baseline centers the ascent within the height minus paddingBottom. With height 48,
        // ascent 28 and no padding, it lands at (48 - 28) / 2 + 28 = 38.
        val ascentHeight = -textPaint.fontMetrics.ascent
        canvas.drawText(
            pageText,
            textX,
            (indicatorHeight - paddingBottom - ascentHeight) / 2f + ascentHeight,
            textPaint
        )
    }

    /**
     * Size comes from the text alone and the measure specs are ignored. Width is the text width
     * plus dotSpacing on each side, rounded to the nearest pixel, and height is indicatorHeight.
     * The outline is a left half circle swept from 90°, then the square moved to the right end and
     * a right half circle swept from 270°. Closing the path joins the arcs with straight edges.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textWidth = textPaint.measureText(pageText)
        val totalWidth = (textWidth + dotSpacing * 2 + 0.5f).toInt()
        pillRect.set(0F, 0F, indicatorHeight.toFloat(), indicatorHeight.toFloat())

        pillPath.apply {
            reset()
            arcTo(pillRect, 90F, 180F)
            pillRect.offsetTo(totalWidth - indicatorHeight.toFloat(), 0F)
            arcTo(pillRect, 270F, 180F)
            close()
        }

        setMeasuredDimension(totalWidth, indicatorHeight)
    }
}
