/*
 * onMeasure and onLayout share one walk from the newest child (last index) to the oldest,
 * subtracting margin-inclusive heights. The newest child's height is scaled by a 250 ms animator
 * that restarts on each append. Each frame reruns measure and layout directly, or calls
 * requestMoreHeight while the view is shorter than its last height spec. needsLayout chooses
 * between full child layout and cheap offsetting.
 */
package com.tencent.wemeet.module.chat.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

/**
 * Stacks its children from the bottom up, animating in the newest child and
 * dropping children that no longer fit above the top padding.
 */
@WemeetModule(name = "chat")
open class AutoScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {
    /**
     * Specs from the last onMeasure that did real work. onAnimationUpdate replays them, and
     * onMeasure compares against them to reuse its cached size.
     */
    private var lastWidthSpec = 0
    private var lastHeightSpec = 0
    /**
     * True only while appending at index < 0. During that time requestLayout drops the request
     * made by ViewGroup.addView, and the animator drives the relayout instead.
     */
    private var addingView = false
    private var inMeasure = false
    private var inLayout = false
    /**
     * True forces a remeasure and child.layout. When false and the specs are unchanged, onMeasure
     * keeps its size and onLayout only offsets children.
     */
    private var needsLayout = true

    private var lastChild: View? = null
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 250
        addUpdateListener(this@AutoScrollView)
    }
    /**
     * Run on each animation frame while isMeasuredHeightSatisfied is false, so the owner can give
     * this view more height.
     */
    var requestMoreHeight: Runnable? = null

    override fun addView(child: View?, index: Int, params: LayoutParams?) {
        addingView = index < 0
        super.addView(child, index, params)
        addingView = false
    }

    override fun forceLayout() {
        super.forceLayout()
        needsLayout = true
    }

    public override fun generateDefaultLayoutParams(): LayoutParams {
        return AutoScrollLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    private val mInMeasureOrLayout: Boolean
        get() = inMeasure || inLayout

    fun isMeasuredHeightSatisfied(): Boolean {
        // height > 0 means the view has been laid out at least once. For example, AT_MOST 600 with
        // children totalling 400 measures 400, so this returns false.
        return height > 0 && measuredHeight >= MeasureSpec.getSize(lastHeightSpec)
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (isMeasuredHeightSatisfied()) {
            // super.forceLayout makes measure() rerun onMeasure with identical specs without
            // setting needsLayout. As a result, onLayout shifts the children rather than laying
            // them out again.
            super.forceLayout()
            measure(lastWidthSpec, lastHeightSpec)
            layout(left, top, right, bottom)
        } else {
            requestMoreHeight?.run()
        }
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val layoutRequired = needsLayout || changed
        var offset = b - t - paddingBottom
        inLayout = true
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            val lp = child.layoutParams as AutoScrollLayoutParams
            var messageHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The newest child grows in while the animator runs
            if (i == childCount - 1 && animator.isRunning) {
                // For example, with offset 490, a 100 px newest child at fraction 0.4 counts as 40
                // px. Its top is then 450, and it rises as the fraction grows.
                messageHeight = (messageHeight * animator.animatedFraction).toInt()
            }
            offset -= messageHeight
            val childTop = offset + lp.topMargin
            if (layoutRequired) {
                val childLeft = paddingLeft + lp.leftMargin
                val childRight = childLeft + child.measuredWidth
                val childBottom = childTop + child.measuredHeight
                child.layout(childLeft, childTop, childRight, childBottom)
            } else {
                child.offsetTopAndBottom(childTop - child.top)
            }
            if (child.bottom <= paddingTop) {
                // Tested after positioning. Removing index i while counting down leaves the lower
                // indices still to visit valid.
                removeViewAt(i)
            }
        }
        inLayout = false
        needsLayout = false
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSizeUnchanged = widthMeasureSpec == lastWidthSpec
        if (!needsLayout && widthSizeUnchanged && heightMeasureSpec == lastHeightSpec) {
            setMeasuredDimension(measuredWidth, measuredHeight)
            return
        }
        lastWidthSpec = widthMeasureSpec
        lastHeightSpec = heightMeasureSpec
        inMeasure = true
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        val unspecifiedSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var width = 0
        var totalHeight = 0
        for (i in childCount - 1 downTo 0) {
            // Older children that no longer fit are dropped
            if (heightMode != MeasureSpec.UNSPECIFIED && totalHeight >= height) {
                // For example, with 600 px available, three newer 200 px children reach 600, so
                // the fourth and older children are removed. An UNSPECIFIED height keeps every
                // child.
                removeViewAt(i)
                continue
            }
            val child = getChildAt(i)
            val lp = child.layoutParams as AutoScrollLayoutParams
            if (child.isLayoutRequested || child.measuredHeight == 0 || !widthSizeUnchanged) {
                // An unbounded height measures each message in full. Any remeasure sets
                // needsLayout, so onLayout does a full layout.
                measureChildWithMargins(
                    child,
                    widthMeasureSpec,
                    0,
                    unspecifiedSpec,
                    0
                )
                needsLayout = true
            }
            var messageHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Scaled the same way as in onLayout, so the measured total matches the animated
            // positions.
            if (i == childCount - 1 && animator.isRunning) {
                messageHeight = (messageHeight * animator.animatedFraction).toInt()
            }
            totalHeight += messageHeight
            width = Math.max(width, child.measuredWidth + lp.leftMargin + lp.rightMargin)
        }
        setMeasuredDimension(
            resolveSizeAndState(width, widthMeasureSpec, 0),
            resolveSizeAndState(totalHeight, heightMeasureSpec, 0)
        )
        inMeasure = false
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        needsLayout = true
        lastChild = getChildAt(childCount - 1)
        if (lastChild == child) {
            // Cancel followed by start restarts the animation from fraction 0. Children inserted
            // at other positions are not animated.
            animator.cancel()
            animator.start()
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        if (!mInMeasureOrLayout) {
            needsLayout = true
        }
        if (lastChild == child) {
            animator.cancel()
        }
        lastChild = getChildAt(childCount - 1)
    }

    override fun requestLayout() {
        // Drops requests raised during this view's own measure, its layout and its appends.
        if (!mInMeasureOrLayout && !addingView) {
            super.requestLayout()
            needsLayout = true
        }
    }

    /**
     * onMeasure and onLayout cast every child's params to this type, so each child must carry
     * them.
     */
    class AutoScrollLayoutParams(width: Int, height: Int) :
        MarginLayoutParams(width, height)
}
