/*
 * Draws a two-sided vote bar: a left and a right gradient bar meet at a split point set by the
 * vote ratio, each with its vote-count label at its outer end. setPKData computes the split, the
 * gradients and the clip rects from the current width. onSizeChanged sets the heights and calls
 * setPKData again, and onDraw only paints what those two have prepared.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.liveuibase.R

class PKView : View {
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * -1 until setPKData is called; the labels clamp it to 0.
     */
    private var leftVoteCount = -1
    private var rightVoteCount = -1
    private lateinit var paint: Paint
    private lateinit var textPaint: TextPaint
    private var leftGradient: LinearGradient? = null
    private var rightGradient: LinearGradient? = null
    private var leftRect = RectF()
    private var rightRect = RectF()
    private var leftClipRect = RectF()
    private var rightClipRect = RectF()
    /**
     * Space kept for a label at each outer end; setPKData never lets either bar get narrower than
     * this.
     */
    private val labelWidth = 45.getDp
    private val padding = 8.0f.getDp
    private val radius = 4.0f.getDp
    private var leftText: String = ""
    private var rightText: String = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initPaints()
    }

    private fun initPaints() {
        paint = Paint().apply {
            isAntiAlias = true
        }
        textPaint = TextPaint().apply {
            color = Color.WHITE
            textSize = 14.0f.getDp
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn before the first onSizeChanged.
        if (viewWidth <= 0 || viewHeight <= 0) return

        if (leftGradient != null) {
            paint.shader = leftGradient
            canvas.apply {
                save()
                // The clip keeps the inner edge square at the split point.
                canvas.clipRect(leftClipRect)
                drawRoundRect(leftRect, radius, radius, paint)
                restore()
            }
        }

        if (rightGradient != null) {
            paint.shader = rightGradient
            canvas.apply {
                save()
                canvas.clipRect(rightClipRect)
                drawRoundRect(rightRect, radius, radius, paint)
                restore()
            }
        }

        // f1 is the top of a text box centered on the bar. Subtracting the negative
        // fontMetrics.top turns it into the baseline, which both labels share.
        val f1 = leftRect.centerY() - (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 2
        val baseline = f1 - textPaint.fontMetrics.top
        val len = textPaint.measureText(leftText)
        // A label wider than labelWidth minus padding is cut short with an ellipsis.
        if (len > labelWidth - padding) {
            canvas.drawText(TextUtils.ellipsize(leftText, textPaint, labelWidth - padding, TextUtils.TruncateAt.END).toString(), padding, baseline, textPaint)
        } else {
            canvas.drawText(leftText, padding, baseline, textPaint)
        }

        val len2 = textPaint.measureText(rightText)
        if (len2 > labelWidth - padding) {
            val ellipsized = TextUtils.ellipsize(rightText, textPaint, labelWidth - padding, TextUtils.TruncateAt.END).toString()
            // The right label is right-aligned, ending padding away from the view's right edge.
            val startX = viewWidth - padding - textPaint.measureText(ellipsized)
            canvas.drawText(ellipsized, startX, baseline, textPaint)
        } else {
            val startX = viewWidth - padding - len2
            canvas.drawText(rightText, startX, baseline, textPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // Only the vertical extents are set here; setPKData sets the horizontal edges.
        leftRect.apply {
            left = 0f
            top = 0f
            bottom = h.toFloat()
        }
        rightRect.apply {
            top = 0f
            bottom = h.toFloat()
        }
        // The split depends on the width, so it is recomputed here for the new size.
        setPKData(leftVoteCount, rightVoteCount)
    }

    fun setPKData(leftVoteCount: Int, rightVoteCount: Int) {
        leftText = context.getString(R.string.bjy_base_pk_vote_count, leftVoteCount.coerceAtLeast(0))
        rightText = context.getString(R.string.bjy_base_pk_vote_count, rightVoteCount.coerceAtLeast(0))
        this.leftVoteCount = leftVoteCount
        this.rightVoteCount = rightVoteCount
        // Example with viewWidth 300 and labelWidth 45: votes 1 and 3 give 0.25 of 210, so width
        // 52 and a split at 97. Votes 0 and 5 give width 0, raised to 45, so the split is at 90.
        // No votes give 150 - 45, so the split is at 150. The split always stays at least
        // labelWidth from each end.
        val middlePoint = if (leftVoteCount <= 0 && rightVoteCount <= 0) {
            (viewWidth / 2) - labelWidth
        } else {
            val widthPercent = leftVoteCount * 1.0f / (leftVoteCount + rightVoteCount)
            val width = (widthPercent * (viewWidth - labelWidth * 2)).toInt()
            if (width < labelWidth) {
                labelWidth
            } else {
                width
            }
        }

        val centerPoint = middlePoint + labelWidth
        leftRect.right = centerPoint.toFloat()
        rightRect.left = centerPoint.toFloat()
        rightRect.right = viewWidth.toFloat()

        // Each gradient runs corner to corner over its bar before the bar is widened, so it
        // matches the visible part.
        leftGradient = LinearGradient(leftRect.left, leftRect.top, leftRect.right, leftRect.bottom, Color.parseColor("#FFAE38F6"), Color.parseColor("#FF1e5eff"), Shader.TileMode.CLAMP)
        rightGradient = LinearGradient(rightRect.left, rightRect.top, rightRect.right, rightRect.bottom, Color.parseColor("#FFF7CA63"), Color.parseColor("#FFEA4874"), Shader.TileMode.CLAMP)

        // The clip rects copy the bars before widening and mark the visible area that onDraw
        // paints.
        leftClipRect.set(leftRect.left, leftRect.top, leftRect.right, leftRect.bottom)
        rightClipRect.set(rightRect.left, rightRect.top, rightRect.right, rightRect.bottom)

        // widen the rounded rects so their inner corners fall outside the clip area
        leftRect.right += radius
        rightRect.left -= radius

        // Requests a redraw with the new split and labels.
        invalidate()
    }
}
