/*
 * Lays out a run of text followed by child views placed inline after the text's last visible line,
 * wrapping children to new rows when they no longer fit. onMeasure builds a DynamicLayout for the
 * text, records where the last visible line ends (cursorX, rowTop, contentHeight), then flows the
 * children from that point, trimming the last line when the first child must share it. After the
 * flow, it ellipsizes the text to the room left and writes it back into the spannable the layout
 * reads. onLayout reuses the recorded cursor state to place children, and onDraw paints the
 * layout, so a measure pass must come before either.
 */
package com.tencent.wemeet.sdk.view

import android.content.Context
import android.graphics.Canvas
import android.text.DynamicLayout
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.marginLeft
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.math.max
import kotlin.math.min

class TextWithIconFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Source of mTextMeasureLayout. It is edited in place rather than replaced, so the
     * DynamicLayout built from it reflows when its content changes.
     */
    private var spannableText: SpannableStringBuilder = SpannableStringBuilder()

    private var mPaint: TextPaint
    private var textSize: Float
    private var textColor: Int
    private var maxLines: Int
    /**
     * Created in onMeasure. onDraw reads it without a check, so drawing before the first measure
     * would fail.
     */
    private lateinit var mTextMeasureLayout: DynamicLayout

    // 当前位置
    private var cursorX = 0
    /**
     * Top of the text's last visible line, including paddingTop. onMeasure writes it and onLayout
     * starts the first child row from it.
     */
    private var rowTop: Int = 0
    /**
     * Bottom of the text's last visible line, including paddingTop. onLayout uses it for the
     * next-row offset and for vertical centering of children.
     */
    private var contentHeight = 0

    var text: String = ""
        set(value) {
            field = value
            // The spannable is rebuilt here, and onMeasure refreshes its content from the raw text
            // again before each layout pass.
            spannableText = SpannableStringBuilder(value)
            updateWillNotDraw()
            requestLayout()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WMTextWithIconFlowLayout)
        a.getText(R.styleable.WMTextWithIconFlowLayout_android_text)?.let { text = it.toString() }
        textSize = a.getDimension(R.styleable.WMTextWithIconFlowLayout_android_textSize, 0f)
        textColor = a.getColor(R.styleable.WMTextWithIconFlowLayout_android_textColor, 0)
        // Defaults to one line when the attribute is absent. Together with the line count, it
        // decides which text line the children follow.
        maxLines = a.getInt(R.styleable.WMTextWithIconFlowLayout_android_maxLines, 1)
        mPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            textSize = this@TextWithIconFlowLayout.textSize
            color = this@TextWithIconFlowLayout.textColor
        }
        a.recycle()
    }

    private fun buildLayout(
        sequence: CharSequence, paint: TextPaint, width: Int
    ): DynamicLayout {
        return DynamicLayout.Builder.obtain(
            sequence, paint, width
        ).setIncludePad(false).build()
    }

    private fun updateWillNotDraw() {
        // The view opts out of onDraw only when there is neither a background nor text to paint.
        setWillNotDraw(background == null && TextUtils.isEmpty(text))
    }

    private fun resolveMeasuredSize(
        measureSpecSize: Int, measureSpecMode: Int, contentSize: Int
    ): Int = when (measureSpecMode) {
        // EXACTLY ignores content, AT_MOST caps it, and any other mode returns the content size.
        // For example, content 500 with AT_MOST 400 gives 400.
        MeasureSpec.EXACTLY -> measureSpecSize
        MeasureSpec.AT_MOST -> min(contentSize, measureSpecSize)
        else -> contentSize
    }

    override fun onDraw(canvas: Canvas) {
        canvas?.apply {
            save()
            // Shifts the canvas so the layout's origin sits inside the left padding and top
            // padding, matching the offsets onMeasure used for cursorX and rowTop.
            translate(marginLeft + paddingLeft.toFloat(), paddingTop.toFloat())
            mTextMeasureLayout.draw(this)
            restore()
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) {
            return
        }

        val isLayoutRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
        val paddingStart = if (isLayoutRtl) paddingRight else paddingLeft
        val paddingEnd = if (isLayoutRtl) paddingLeft else paddingRight

        // Where right end of child views will be; starts after the text's last line.
        var childRight = cursorX
        var childTop = rowTop

        // Bottom of the previously laid out child; starts at the bottom of the text's last line.
        var maxChildBottom = contentHeight
        // The wrap limit is the view's width minus end padding. In RTL, positions are mirrored
        // against this same value.
        val maxChildRight = right - left - paddingEnd
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                continue
            }
            var layoutLeft = 0
            var layoutBottom: Int
            var layoutRight: Int
            var startMargin = 0
            var endMargin = 0
            var topMargin = 0
            var bottomMargin = 0

            val lp = child.layoutParams
            if (lp is MarginLayoutParams) {
                val marginLayoutParams: MarginLayoutParams = lp
                startMargin = MarginLayoutParamsCompat.getMarginStart(marginLayoutParams)
                endMargin = MarginLayoutParamsCompat.getMarginEnd(marginLayoutParams)
                topMargin = marginLayoutParams.topMargin
                bottomMargin = marginLayoutParams.bottomMargin
            }
            // The first child never wraps here. Its fit was already handled in onMeasure by
            // shrinking the text's last line.
            if (childRight + startMargin + child.measuredWidth > maxChildRight && i != 0) {
                // Need to wrap before this child. Height is often bigger for wrapped children, so
                // we add the previous child's bottom to the top to form a correct offset.
                childRight = paddingStart
                childTop = maxChildBottom
            }


            // Child's layout.
            layoutLeft = childRight + startMargin
            layoutRight = layoutLeft + child.measuredWidth

            // Centers a child within the text's last-row height. For example, a row height of 40
            // and a child of 24 give a gap of 16, so the child moves down 8.
            val gap =
                if (contentHeight - rowTop > 0) (contentHeight - rowTop) - child.measuredHeight else 0
            if (gap > 0) {
                childTop += (gap / 2)
            }
            layoutBottom = childTop + child.measuredHeight + topMargin + bottomMargin
            maxChildBottom = layoutBottom

            // Calc the layout for next child.
            childRight += (startMargin + endMargin + child.measuredWidth)

            if (isLayoutRtl) {
                child.layout(
                    maxChildRight - layoutRight,
                    childTop + topMargin,
                    maxChildRight - layoutLeft,
                    layoutBottom - bottomMargin
                )
            } else {
                child.layout(
                    layoutLeft,
                    childTop + topMargin,
                    layoutRight,
                    layoutBottom - bottomMargin
                )
            }
            // The centering offset is undone so that later children on the same row start from the
            // unshifted top.
            if (gap > 0) {
                childTop -= (gap / 2)
            }

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specWidthSize = MeasureSpec.getSize(widthMeasureSpec)
        val specWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val specHeightSize = MeasureSpec.getSize(heightMeasureSpec)
        val specHeightMode = MeasureSpec.getMode(heightMeasureSpec)

        val maxWidth =
            if (specWidthMode == MeasureSpec.AT_MOST || specWidthMode == MeasureSpec.EXACTLY) {
                specWidthSize
            } else {
                Int.MAX_VALUE
            }
        // Text width is the spec size minus horizontal padding. A negative result is logged and
        // clamped to 0.
        var parentWidthLeft = specWidthSize - paddingLeft - paddingRight
        if (parentWidthLeft < 0) {
            val tag = LogTag.DEFAULT
            LoggerHolder.log(
                3,
                tag.name,
                "Invalid parentWidthLeft == $parentWidthLeft!",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            parentWidthLeft = 0
        }
        // Restores the full text before each pass, so an ellipsis from the previous measure does
        // not carry over.
        spannableText.replace(0, spannableText.length, text)
        val layout = buildLayout(spannableText, mPaint, parentWidthLeft)
        mTextMeasureLayout = layout

        // The last visible line is capped by maxLines. For example, 3 wrapped lines with maxLines
        // 2 gives index 1.
        val lastLineNumber =
            if (layout.lineCount > maxLines) maxLines - 1 else mTextMeasureLayout.lineCount - 1
        val lineWidth = mTextMeasureLayout.getLineWidth(lastLineNumber).toInt()
        val start = mTextMeasureLayout.getLineStart(lastLineNumber)
        val end = mTextMeasureLayout.getLineEnd(lastLineNumber)
        val len = mPaint.measureText(text.subSequence(start, end).toString()).toInt()
        var lastLineWidth =
            if (len > lineWidth) len else lineWidth // 下层 layout 宽度时小于实际宽度，所以使用 paint 计算的结果
        cursorX = paddingLeft + lastLineWidth
        val localRowTop =
            paddingTop + mTextMeasureLayout.getLineTop(lastLineNumber) - mTextMeasureLayout.getLineTop(
                0
            )
        rowTop = localRowTop

        val localRowBottom = paddingTop + mTextMeasureLayout.getLineBottom(lastLineNumber) -
                mTextMeasureLayout.getLineTop(0)
        contentHeight = localRowBottom

        var childTop = 0
        var childRight = cursorX
        // Bottom of the previous child; a wrapped child starts below it.
        var childBottom = contentHeight
        var childTopRelative = rowTop

        // The wrap limit uses the full spec width under AT_MOST or EXACTLY. Otherwise it is
        // effectively unbounded, so nothing wraps.
        val maxChildRight = maxWidth - paddingRight
        val count = childCount
        var maxHeightChild = contentHeight
        var maxRight = 0

        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue

            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            val lp = child.layoutParams
            var startMargin = 0
            var endMargin = 0
            var topMargin = 0
            var bottomMargin = 0
            // Here raw left and right margins are used, while onLayout uses start and end margins.
            if (lp is ViewGroup.MarginLayoutParams) {
                val marginLayoutParams = lp
                startMargin = marginLayoutParams.leftMargin
                endMargin = marginLayoutParams.rightMargin
                topMargin = marginLayoutParams.topMargin
                bottomMargin = marginLayoutParams.bottomMargin
            }

            if (childRight + startMargin + child.measuredWidth > maxChildRight) { // 如果当前的 child 会导致超出最大宽度
                // An overflowing first child stays on the text's last line when the text has
                // several lines or maxLines is 1, and the line is shortened instead. A single-line
                // text with maxLines above 1 lets the child wrap.
                if (i == 0 && (lastLineNumber > 0 || maxLines == 1)) { // 第一个且是多行，不能换行，要等于最大宽度的话
                    // The overflow is subtracted from the text's last line. For example, with
                    // childRight 300, child width 80 and a limit of 340, 40 pixels are removed,
                    // and cursorX moves back by the same amount.
                    lastLineWidth -= (childRight + startMargin + child.measuredWidth - maxChildRight)
                    cursorX = paddingLeft + lastLineWidth
                    childTop = childTopRelative
                } else {
                    childRight = paddingLeft
                    if (i == 0) {
                        // When the first child wraps, the recorded row and cursor move to the
                        // start of the new row, so onLayout begins there too.
                        rowTop = childBottom
                        cursorX = childRight
                    }
                    // Wrapped children start at the previous child's bottom, which for the first
                    // child is the text's last-line bottom.
                    childTop = childBottom
                }
            } else {
                childTop = childTopRelative
            }

            val currentChildBottom = childTop + child.measuredHeight + topMargin + bottomMargin
            // Height content is the lowest child bottom or the text's last-line bottom, whichever
            // is greater.
            maxHeightChild = max(maxHeightChild, currentChildBottom)

            // Update cursor location.
            childRight += (startMargin + child.measuredWidth)
            // Measured width is the size of group container. Meaning the maximum width, so far, of
            // all the views including padding.
            if (childRight > maxRight) {
                // Measured width comes only from children. The text itself does not widen
                // maxRight.
                maxRight = childRight
            }

            // Update the cursor position for next child.
            childRight += endMargin

            // Right end of last child also needs padding.
            if (i == count - 1) {
                maxRight += endMargin
            }

            childTopRelative = childTop
            childBottom = currentChildBottom
        }

        var limitWidth = 0f
        mTextMeasureLayout.apply {
            // Sums the widths of all visible lines, with the last one replaced by its possibly
            // shortened width, to give the total character room for ellipsizing.
            for (index in 0 until lastLineNumber + 1) {
                limitWidth += if (index == lastLineNumber) {
                    lastLineWidth.toFloat()
                } else {
                    getLineWidth(index)
                }
            }
        }
        val ellipsizeText = TextUtils.ellipsize(
            text,
            mPaint,
            limitWidth,
            TextUtils.TruncateAt.END
        )
        // Writing the ellipsized text into the spannable makes the DynamicLayout reflow to the
        // truncated content that onDraw paints.
        spannableText.replace(0, spannableText.length, ellipsizeText)

        setMeasuredDimension(
            resolveMeasuredSize(
                specWidthSize, specWidthMode, maxRight + paddingRight
            ),
            resolveMeasuredSize(
                specHeightSize, specHeightMode, maxHeightChild + paddingBottom
            )
        )
    }
}
