/*
 * Draws two texts stacked in one TextView: a single first line ellipsized at the end, and a second
 * text wrapped by a StaticLayout into at most two ellipsized lines. onMeasure measures both texts
 * with the view's own paint and sizes the view from them unless a dimension is EXACTLY. It then
 * builds the second layout and truncates the first text to the final width. onDraw uses the sizes,
 * gap and layout stored by the last onMeasure, and the setters call requestLayout so these are
 * recomputed.
 */
package com.tencent.wemeet.sdk.account.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.wemeet.module.base.R
import kotlin.math.ceil
import kotlin.math.max

class TwoLineText(context: Context, attrs: AttributeSet) : TextView(context, attrs) {

    /**
     * Set by onMeasure; a zero width tells onDraw to skip that text.
     */
    private var firstTextWidth = 0
    private var firstTextHeight = 0
    private var secondTextWidth = 0
    private var secondTextHeight = 0
    /**
     * Built in onMeasure only when the second text is non-empty, the only case in which
     * secondTextWidth becomes non-zero, so onDraw reads it only after it was built.
     */
    private lateinit var myStaticLayout: StaticLayout

    private var mHeight = 0
    private var mWidth = 0

    private var firstText: String = ""
    /**
     * Full first text, kept so each measure truncates afresh; firstText holds the truncated form
     * that is drawn and returned by getText.
     */
    private var originalFirstText: String = ""
    private var firstColor = 0
    private var firstTextSize = 0
    private var secondText: String = ""
    private var secondColor = 0
    private var secondTextSize = 0

    var mFirstColor: Int
        get() = firstColor
        set(mFirstColor) {
            this.firstColor = mFirstColor
        }

    var mSecondColor: Int
        get() = secondColor
        set(mSecondColor) {
            this.secondColor = mSecondColor
        }
    private var gap = 0
    /**
     * Gap from the layout attribute; gap holds the value applied in the current measure.
     */
    private var gapAttr = 0

    init {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.WMTwoLineText)
        mFirstColor = typedArray.getColor(R.styleable.WMTwoLineText_two_line_first_color, -0x1)
        firstTextSize = typedArray.getDimensionPixelSize(R.styleable.WMTwoLineText_two_line_first_size, 10)
        mSecondColor = typedArray.getColor(R.styleable.WMTwoLineText_two_line_second_color, -0x1)
        secondTextSize = typedArray.getDimensionPixelSize(R.styleable.WMTwoLineText_two_line_second_size, 10)
        gapAttr = typedArray.getDimensionPixelSize(R.styleable.WMTwoLineText_two_line_gap, 0)
        gap = gapAttr
        typedArray.recycle()
    }

    override fun getText(): CharSequence {
        // Returns the possibly truncated first line rather than the TextView's own text, and
        // ignores the second text.
        return firstText
    }

    /**
     * Replaces firstText with a truncated form of the original text, so a later wider measure can
     * show more of it.
     */
    private fun ellipsizeFirstText() {
        val firstPaint = TextPaint()
        firstPaint.textSize = firstTextSize.toFloat()
        firstPaint.color = firstColor
        val text = TextUtils.ellipsize(
            originalFirstText, firstPaint,
            (mWidth - this.paddingRight - this.paddingLeft).toFloat(), TextUtils.TruncateAt.END
        ).toString()
        firstText = text
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (firstTextWidth != 0) {
            this.paint.textSize = firstTextSize.toFloat()
            this.paint.color = firstColor
            // A baseline at paddingTop minus fontMetrics.top puts the top of the font's tallest
            // glyphs at the top padding.
            val fontMetrics = paint.fontMetrics
            canvas.drawText(
                this.firstText,
                0,
                this.firstText.length,
                paddingLeft.toFloat(),
                paddingTop.toFloat() - fontMetrics.top,
                this.paint
            )
        }
        if (secondTextWidth != 0) {
            // The static layout draws with the paint it was built from, which is this view's
            // shared paint, so size and color are set back to the second text's values first.
            this.paint.textSize = secondTextSize.toFloat()
            this.paint.color = secondColor
            canvas.translate(
                paddingLeft.toFloat(),
                (firstTextHeight + gap + paddingTop).toFloat()
            )
            myStaticLayout.draw(canvas)
        }

    }

    private fun measureTextHeight(mTextPaint: TextPaint): Int {
        val fmi: Paint.FontMetrics = mTextPaint.fontMetrics
        // Height spans the font's top to bottom metric, rounded up; top -11.2 and bottom 2.9 give
        // 15.
        return ceil((fmi.bottom - fmi.top).toDouble()).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure runs first, and its result is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var heightMode = MeasureSpec.getMode(heightMeasureSpec)
        if (originalFirstText.isNotEmpty()) {
            this.paint.textSize = this.firstTextSize.toFloat()
            this.paint.color = this.firstColor
            firstTextWidth = this.paint.measureText(this.originalFirstText).toInt()
            firstTextHeight = measureTextHeight(this.paint)
        } else {
            firstTextWidth = 0
            firstTextHeight = 0
        }
        if (secondText.isNotEmpty()) {
            this.paint.textSize = this.secondTextSize.toFloat()
            this.paint.color = this.secondColor
            secondTextWidth = this.paint.measureText(this.secondText).toInt()
        } else {
            secondTextWidth = 0
            secondTextHeight = 0
        }
        // gap is 0 when either text is empty, and the configured attribute value otherwise.
        if (firstTextHeight == 0 || secondText.isEmpty()) {
            gap = 0
        } else {
            gap = gapAttr
        }
        if (widthMode != MeasureSpec.EXACTLY) {
            // Example: first text 120 px, second text 200 px and padding 8 on each side in AT_MOST
            // mode give widthSize 200 and mWidth 216, and the second layout wraps at 200.
            widthSize = max(firstTextWidth, secondTextWidth)
        }
        mWidth = widthSize
        // Padding is added on top of widthSize unless the mode is EXACTLY.
        if (widthMode != MeasureSpec.EXACTLY) this.mWidth += this.paddingLeft + this.paddingRight
        if (secondText.isNotEmpty()) {
            // The second layout wraps at the content width inside the padding.
            secondTextHeight = buildSecondLayout(
                this.paint,
                max(0, this.mWidth - this.paddingLeft - this.paddingRight)
            )
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            // Example: a first line of 15 px, a gap of 4 and a second layout of 30 px give 49, and
            // the vertical padding is added on the next line.
            heightSize = firstTextHeight + gap + secondTextHeight
        }
        mHeight = heightSize
        if (heightMode != MeasureSpec.EXACTLY) this.mHeight += this.paddingTop + this.paddingBottom
        setMeasuredDimension(this.mWidth, this.mHeight)
        // Runs after mWidth is final; an EXACTLY width of 100 with padding 10 on each side cuts
        // the first text to 80 pixels with an ellipsis.
        ellipsizeFirstText()
    }

    fun setFirstText(stringId: Int) {
        setFirstText(resources.getString(stringId))
    }

    fun setSecondText(stringId: Int) {
        setSecondText(resources.getString(stringId))
    }

    fun setFirstText(str: String) {
        this.originalFirstText = str.ifEmpty {
            ""
        }
        this.firstText = this.originalFirstText
        // requestLayout makes onMeasure recompute sizes and truncate the new text; until then
        // getText returns it untruncated.
        requestLayout()
    }

    fun setSecondText(str: String) {
        this.secondText = str.ifEmpty {
            ""
        }
        requestLayout()
    }

    private fun buildSecondLayout(textPaint: TextPaint, width: Int): Int {
        textPaint.textSize = this.secondTextSize.toFloat()
        textPaint.color = this.secondColor
        myStaticLayout = StaticLayout.Builder
            .obtain(this.secondText, 0, this.secondText.length, textPaint, width)
            .setMaxLines(2).setEllipsize(TextUtils.TruncateAt.END).build()
        return myStaticLayout.height
    }
}
