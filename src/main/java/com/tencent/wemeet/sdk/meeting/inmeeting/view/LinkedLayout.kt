/*
 * Lays out visible children in one horizontal row, starting at the left padding, with each child's
 * start and end margins between them and its vertical position set by gravity. onMeasure measures
 * children from last to first, so each child's available width shrinks by the widths and margins
 * of the children after it, and later children claim space first. Measured width comes from
 * getDefaultSize rather than from the children's total. Height is the exact spec size when
 * EXACTLY, otherwise the tallest visible child.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.module.base.R

class LinkedLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Read from android:gravity and compared for equality, so only CENTER_VERTICAL, CENTER and
     * BOTTOM move children; any other value, including combined flags such as
     * CENTER_VERTICAL|START, leaves them at the top padding.
     */
    var gravity: Int = Gravity.CENTER_VERTICAL

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.WMLinkedLayout, defStyleAttr, 0)
            gravity = a.getInt(R.styleable.WMLinkedLayout_android_gravity, gravity)
            a.recycle()
        }
    }

    /**
     * Child specs are the parent spec minus padding and the given used space; vertical margins are
     * never subtracted because the only caller passes heightUsed 0.
     */
    private fun measureChildWithSpec(child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int) {
        val lp = child.layoutParams
        val childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, paddingLeft + paddingRight + widthUsed, lp.width)
        val childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, paddingTop + paddingBottom + heightUsed, lp.height)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    /**
     * A null child gives null, and the margin getters then fall back to 0.
     */
    private fun getMarginParams(child: View?): MarginLayoutParams? {
        return child?.layoutParams as MarginLayoutParams?
    }

    private fun getViewMarginStart(child: View?): Int {
        return getMarginParams(child)?.marginStart ?: 0
    }

    private fun getViewMarginEnd(child: View?): Int {
        return getMarginParams(child)?.marginEnd ?: 0
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(lp: LayoutParams?): LayoutParams {
        return MarginLayoutParams(lp)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Each visible child's start margin is applied just before that child is laid out.
        var childLeft = paddingLeft
        val count = childCount
        if (count > 0) {
            for (i in 0 until count) {
                val child = getChildAt(i)
                if (child.visibility != View.GONE) {
                    var topBottomHeightDiff = 0
                    when (gravity) {
                        // With a 100px-tall layout and a 40px child, CENTER gives an offset of 30
                        // and BOTTOM gives 60; the offset uses the full height, and paddingTop is
                        // added to it afterwards.
                        Gravity.CENTER_VERTICAL, Gravity.CENTER -> topBottomHeightDiff = (height - child.measuredHeight) / 2
                        Gravity.BOTTOM -> topBottomHeightDiff = height - child.measuredHeight
                        else -> {
                        }
                    }
                    val childTop = paddingTop + topBottomHeightDiff
                    // The child keeps its measured height, starting at childTop.
                    childLeft += getViewMarginStart(child)
                    child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
                    // Advance by this child's width and end margin.
                    childLeft += child.measuredWidth + getViewMarginEnd(child)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var pw = 0
        var ph = 0
        val count = childCount
        if (count > 0) {
            // pw is the width already claimed by later children, e.g. with a 300px AT_MOST width
            // and no padding, a last child of 120px with 5px start and end margins makes pw 130,
            // so the child before it gets at most 170px.
            for (i in count - 1 downTo 0) {
                val child = getChildAt(i)
                if (child.visibility != View.GONE) {
                    measureChildWithSpec(child, widthMeasureSpec, pw + getViewMarginStart(child) + getViewMarginEnd(child), heightMeasureSpec, 0)
                    pw += child.measuredWidth + getViewMarginStart(child) + getViewMarginEnd(child)
                    ph = ph.coerceAtLeast(child.measuredHeight)
                }
            }
        }
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                    MeasureSpec.getSize(heightMeasureSpec)
                } else ph)
    }
}
