/*
 * Lays out a horizontal header holding sender and receiver name views supplied by a subclass. Each
 * measure pass detaches every child, lets prepareChildren attach them again and measures them as a
 * LinearLayout. When adjustment is needed, the space both names received is split in proportion to
 * their full text widths, and measureChildWithMargins caps each name during a second pass. The
 * children are then rebuilt through layoutChildren.
 */
package com.tencent.wemeet.module.chat.view.base

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "chat")
abstract class ChatHeaderViewBase @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    abstract val senderNameView: TextView
    abstract val receiverNameView: TextView

    abstract val needsNameWidthAdjustment: Boolean
    abstract fun prepareChildren()
    abstract fun layoutChildren()

    init {
        this.orientation = HORIZONTAL
    }

    companion object {
        /**
         * While a width holds this sentinel, measureChildWithMargins passes the parent spec
         * through unchanged.
         */
        private const val UNSET_MAX_WIDTH = Int.MIN_VALUE

        private fun TextView.measureTextWidth(): Int {
            val spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            measure(spec, spec)
            return measuredWidth
        }

        /**
         * Any mode becomes AT_MOST capped by maxWidth, so EXACTLY also lets the child be narrower.
         * For example, EXACTLY 300 with a cap of 120 becomes AT_MOST 120.
         */
        private fun adjustMeasureSpec(measureSpec: Int, maxWidth: Int): Int {
            val mode = MeasureSpec.getMode(measureSpec)
            val size = MeasureSpec.getSize(measureSpec)
            return when (mode) {
                MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec(
                    kotlin.math.min(maxWidth, size), MeasureSpec.AT_MOST
                )
                MeasureSpec.EXACTLY -> MeasureSpec.makeMeasureSpec(
                    kotlin.math.min(maxWidth, size), MeasureSpec.AT_MOST
                )
                MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(
                    maxWidth, MeasureSpec.AT_MOST
                )
                else -> measureSpec
            }
        }
    }

    fun TextView.isTextEllipsized(): Boolean {
        // Returns false when no layout exists yet or it has no lines.
        val layout = layout ?: return false
        val lastLine = layout.lineCount - 1
        return lastLine >= 0 && layout.getEllipsisCount(lastLine) > 0
    }

    private var senderNameWidth = UNSET_MAX_WIDTH
    private var receiverNameWidth = UNSET_MAX_WIDTH

    fun addViewToParent(child: View) {
        // attachViewToParent re-adds a child without requesting a layout, which matches the detach
        // calls made in onMeasure.
        attachViewToParent(child, childCount, child.layoutParams)
    }

    override fun measureChildWithMargins(
        child: View?, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        val adjustedWidthMeasureSpec = when (child) {
            senderNameView -> if (senderNameWidth != UNSET_MAX_WIDTH) {
                // widthUsed is added to the cap because the super call subtracts it, with padding
                // and margins, from the spec size it gives the child.
                adjustMeasureSpec(parentWidthMeasureSpec, senderNameWidth + widthUsed)
            } else parentWidthMeasureSpec
            receiverNameView -> if (receiverNameWidth != UNSET_MAX_WIDTH) {
                adjustMeasureSpec(parentWidthMeasureSpec, receiverNameWidth + widthUsed)
            } else parentWidthMeasureSpec
            else -> parentWidthMeasureSpec
        }
        super.measureChildWithMargins(
            child,
            adjustedWidthMeasureSpec,
            widthUsed,
            parentHeightMeasureSpec,
            heightUsed
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are detached and attached again by prepareChildren on every pass, so the
        // subclass sets which children are measured and in what order.
        detachAllViewsFromParent()
        prepareChildren()

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (needsNameWidthAdjustment) {
            // Split the space both names got in proportion to their full text widths, then measure again
            val originalTotalNameWidth = senderNameView.measuredWidth + receiverNameView.measuredWidth
            val senderNameTextWidth = senderNameView.measureTextWidth()
            val receiverNameTextWidth = receiverNameView.measureTextWidth()
            val totalNameTextWidth = senderNameTextWidth + receiverNameTextWidth
            // Example: names measured at 120 and 30 (total 150) with text widths 200 and 100 get
            // caps of 100 and 50. A total text width of zero gives caps of 0.
            senderNameWidth =
                if (totalNameTextWidth > 0) (originalTotalNameWidth * senderNameTextWidth) / totalNameTextWidth else 0
            receiverNameWidth =
                if (totalNameTextWidth > 0) (originalTotalNameWidth * receiverNameTextWidth) / totalNameTextWidth else 0

            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            // The caps return to the sentinel, so the next pass starts uncapped.
            senderNameWidth = UNSET_MAX_WIDTH
            receiverNameWidth = UNSET_MAX_WIDTH
        }

        detachAllViewsFromParent()
        layoutChildren()
    }
}
