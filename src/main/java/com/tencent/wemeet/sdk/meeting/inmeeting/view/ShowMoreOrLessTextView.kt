/*
 * Shows text clipped to a maximum number of lines with a clickable "more" action and, once
 * expanded, the full text with a "less" action. onFinishInflate captures the full text into
 * contentText along with the default action colors and sizes, and every later reset writes
 * contentText back. On the first draw after pendingTruncate is set, onDraw rebuilds the text from
 * the layout's line ends, trims the last kept line with truncateToFit and installs the more span.
 * The two span classes flip showState, notify onSpanClickListener, and then either restore the
 * full text with the less span or re-arm pendingTruncate and reset the text.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.wemeet.sdk.util.DensityUtil2
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

@SuppressLint("WrongConstant")
class ShowMoreOrLessTextView @JvmOverloads constructor(
    val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) :
    AppCompatTextView(mContext, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_MAX_LINE = 4
        private const val ELLIPSIS_TEXT = "..."
        private const val DEFAULT_SEE_MORE_TEXT = "See More"
        private const val DEFAULT_SEE_LESS_TEXT = "See Less"
    }

    @Keep
    enum class ShowState {
        SHRINK,
        EXPAND
    }

    internal lateinit var contentText: String
    /**
     * Stays null until onFinishInflate or a color setter runs, and the span builders read it with
     * !!.
     */
    private var seeMoreColor: Int? = null
    private var seeLessColor: Int? = null
    internal var onSpanClickListener: ((state: ShowState) -> Unit)? = null
    internal var maxShowLine: Int = DEFAULT_MAX_LINE
    private var ellipsisText: String = ELLIPSIS_TEXT
    private var seeMoreText: String = DEFAULT_SEE_MORE_TEXT
    private var seeLessText: String = DEFAULT_SEE_LESS_TEXT
    /**
     * Delegates.notNull throws IllegalStateException if this is read before onFinishInflate or
     * setSeeMoreTextSize has run, and truncateToFit reads it.
     */
    private var seeMoreTextSize by Delegates.notNull<Int>()
    private var seeLessTextSize by Delegates.notNull<Int>()
    internal var autoExpandSeeMore: Boolean = true
    /**
     * Only the span clicks change this; onDraw clipping the text does not set SHRINK.
     */
    var showState: ShowState = ShowState.EXPAND
    private var seeMoreEnable: Boolean = true
    private var seeLessEnable: Boolean = true
    /**
     * One-shot flag read by onDraw, where true means the next draw clips. It starts true so the
     * first draw after inflation clips the text.
     */
    internal var pendingTruncate: Boolean = true

    init {
        // 0 selects the platform's simple line-break strategy.
        breakStrategy = 0
    }

    fun setAutoExpandSeeMore(auto: Boolean) {
        autoExpandSeeMore = auto
    }

    fun setMaxShowLine(maxLine: Int) {
        maxShowLine = maxLine
    }

    fun setOnSpanClickListener(onSpanClickListener: ((state: ShowState) -> Unit)) {
        this.onSpanClickListener = onSpanClickListener
    }

    fun setSeeLessEnable(enable: Boolean) {
        seeLessEnable = enable
    }

    fun setSeeLessText(seeMoreText: String) {
        seeLessText = seeMoreText
    }

    fun setSeeLessTextColor(@ColorRes color: Int) {
        seeLessColor = resources.getColor(color)
    }

    fun setSeeMoreEnable(enable: Boolean) {
        seeMoreEnable = enable
    }

    fun setSeeMoreText(seeMoreText: String) {
        this.seeMoreText = seeMoreText
    }

    fun setSeeMoreTextColor(@ColorRes color: Int) {
        seeMoreColor = resources.getColor(color)
    }

    fun setSeeLessTextSize(sp: Float) {
        seeLessTextSize = DensityUtil2.spToPx(sp)
    }

    fun setSeeMoreTextSize(sp: Float) {
        seeMoreTextSize = DensityUtil2.spToPx(sp)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This is the full, unclipped source that onDraw and both click handlers rebuild the shown
        // text from, so text set only through setText is not used by them.
        contentText = text.toString()
        seeMoreColor = currentTextColor
        seeLessColor = currentTextColor
        seeMoreTextSize = textSize.toInt()
        seeLessTextSize = textSize.toInt()
    }

    private fun truncateToFit(text: String): String {
        // This is the room left for the last line: the width inside the padding, minus "... ",
        // minus the more action measured at its own size. For example, 300 px minus 20 minus 60
        // leaves 220.
        val contentWidth = measuredWidth - paddingLeft - paddingRight
        val ellipsesWidth = paint.measureText("$ellipsisText ")
        val oldSize = paint.textSize
        // The paint size is changed only for this measurement and restored right after, since the
        // same paint draws the body text.
        paint.textSize = seeMoreTextSize.toFloat()
        val moreActionWidth = paint.measureText(seeMoreText)
        paint.textSize = oldSize
        val actualWidth = contentWidth - ellipsesWidth - moreActionWidth
        // With no room left the text is returned whole rather than cut to nothing.
        if (actualWidth <= 0) return text
        // Drops one character from the end per pass until the rest fits. The shortest try is one
        // character, and if even that is too wide, or the text is empty, the input comes back
        // unchanged.
        for (i in 0..text.length - 1) {
            val subText = text.substring(0, text.length - i)
            if (paint.measureText(subText) <= actualWidth) {
                return subText
            }
        }
        return text
    }

    @SuppressLint("ResourceType")
    internal fun applySeeLessSpan() {
        // When disabled, the current text stays as it is and no less action is added.
        if (seeLessEnable) {
            // The span starts after the joining space. For example, "Hello" and "See Less" give
            // "Hello See Less", with the span from 6 to 14.
            val startIndex = contentText.length + 1
            val endIndex = contentText.length + seeLessText.length + 1
            val newText = "$contentText $seeLessText"
            val spannableString = SpannableString(newText)
            spannableString.setSpan(
                ForegroundColorSpan(seeLessColor!!), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(AbsoluteSizeSpan(seeLessTextSize), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ShowMoreSpan(this), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod routes touches to the ClickableSpan; without it the action cannot
            // be clicked.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableString, TextView.BufferType.SPANNABLE)
        }
    }

    @SuppressLint("ResourceType")
    private fun setSeeMoreSpan(newText: String) {
        val spannableString = SpannableString(newText)
        // The span covers the last seeMoreText.length characters, so newText must end with
        // seeMoreText, which onDraw appends last.
        val startIndex = newText.length - seeMoreText.length
        val endIndex = newText.length
        spannableString.setSpan(
            ForegroundColorSpan(seeMoreColor!!), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(AbsoluteSizeSpan(seeMoreTextSize), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ShowLessSpan(this), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        movementMethod = LinkMovementMethod.getInstance()
        setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    override fun onDraw(canvas: Canvas) {
        // Only the first draw after pendingTruncate is set clips. The setText in setSeeMoreSpan
        // causes another draw, which just renders because the flag is now cleared, so the text is
        // not clipped twice.
        if (pendingTruncate) {
            pendingTruncate = false
        } else {
            super.onDraw(canvas)
            return
        }
        // Text that already fits in maxShowLine lines is drawn as is, with no more action.
        if (maxShowLine >= lineCount) {
            super.onDraw(canvas)
            return
        }
        val sb = StringBuilder()
        if (maxShowLine > 0) {
            var start = 0
            for (i in 0..maxShowLine - 1) {
                var end = layout.getLineEnd(i)
                // A negative end counts as an empty line and an end past contentText is clamped,
                // so substring stays in range.
                if (end < 0) end = start
                if (end > contentText.length) end = contentText.length
                // Only the last kept line is shortened, so the ellipsis and action fit on that
                // same line.
                if (i == maxShowLine - 1) {
                    sb.append(truncateToFit(contentText.substring(start, end)))
                } else {
                    sb.append(contentText.substring(start, end))
                }
                start = end
            }
        }
        // A trailing newline would push the ellipsis and action onto a new line, so it is dropped.
        if (sb.endsWith("\n")) {
            try {
                sb.delete(sb.length - 1, sb.length)
            } catch (e: Exception) {
            }
        }
        sb.append("$ellipsisText $seeMoreText")
        setSeeMoreSpan(sb.toString())
    }

    // Click on the "see more" action: expands the full text
    private class ShowLessSpan(owner: ShowMoreOrLessTextView) : ClickableSpan() {
        /**
         * Held weakly, so the click does nothing if the view is gone.
         */
        private val mWr = WeakReference<ShowMoreOrLessTextView>(owner)
        /**
         * Does not call super, so only underline is set and the default link color is not applied;
         * the color comes from the ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.apply {
                isUnderlineText = true
            }
        }

        override fun onClick(widget: View) {
            mWr.get()?.apply {
                showState = ShowState.EXPAND
                onSpanClickListener?.let { it(showState) }
                // The listener is called before the text changes. With autoExpandSeeMore off, only
                // the state and listener change and the clipped text stays.
                if (autoExpandSeeMore) {
                    text = contentText
                    applySeeLessSpan()
                }
            }
        }

    }

    // Click on the "see less" action: shrinks the text again
    private class ShowMoreSpan(owner: ShowMoreOrLessTextView) : ClickableSpan() {
        private val mWr = WeakReference<ShowMoreOrLessTextView>(owner)
        override fun updateDrawState(ds: TextPaint) {
            ds.apply {
                isUnderlineText = true
            }
        }

        override fun onClick(widget: View) {
            mWr.get()?.apply {
                showState = ShowState.SHRINK
                onSpanClickListener?.let { it(showState) }
                // This must be set before the text is reset, so that the draw the new text
                // triggers clips it again.
                pendingTruncate = true
                text = contentText
            }
        }

    }
}
