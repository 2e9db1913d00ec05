/*
 * Shows a popup beside an anchor view, with an arrow child whose left margin is shifted so that it
 * points at the anchor's horizontal centre. Content must be set through setContentAndArrow before
 * showAnchoredTo, because the single-argument setContentView throws. showAnchoredTo measures the
 * content once within 350 by 200 dp and computes a position from the anchor. It also registers a
 * global layout listener that recomputes the position and the arrow on every layout pass of the
 * content. dismiss unregisters that listener before closing the window.
 */
package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.locationInWindow
import com.tencent.wemeet.sdk.appcommon.mvvm.component.AllowReAttachRootView
import com.tencent.wemeet.sdk.appcommon.mvvm.component.MVVMPopupWindow
import com.tencent.wemeet.sdk.manager.DialogManager
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ArrowPopupWindow(context: Context) : MVVMPopupWindow(context) {

    /**
     * Lower bounds for the popup's left and top (and a gap above the anchor) in computePosition;
     * as constructed, every side is 0.
     */
    private var margins: Rect = Rect()
    /**
     * Set by showAnchoredTo and removed and cleared by dismiss, so at most one listener is held at
     * a time.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Assigned only by setContentAndArrow; updateArrowPosition reads it, so showing without that
     * call fails.
     */
    private lateinit var arrowView: View
    /**
     * The offset is the anchor's centre measured from the popup's left edge, and half the arrow
     * width is subtracted to centre the arrow on it. For example, with the anchor at x=300 and
     * width 100, popup left 250 and arrow width 20, the offset is 100 and the leftMargin is 90.
     * The arrow's layout params must be MarginLayoutParams, or the cast throws.
     */
    private fun updateArrowPosition(anchor: View, left: Int) {
        val anchorLocation = anchor.locationInWindow
        val offset = anchorLocation.x - left + anchor.width / 2
        val marginParams = arrowView.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.leftMargin = offset - arrowView.measuredWidth / 2
        arrowView.requestLayout()
    }

    /**
     * Calls the superclass setter directly, so the throwing override below is bypassed;
     * arrowViewId must name a view inside contentView.
     */
    fun setContentAndArrow(contentView: View, @IdRes arrowViewId: Int) {
        super.setContentView(contentView)
        arrowView = contentView.findViewById(arrowViewId)
    }

    /**
     * The listener is removed first so that no layout pass repositions a window being dismissed.
     * An IllegalArgumentException from the superclass is logged at level 3 instead of propagating.
     */
    override fun dismiss() {
        val listener = layoutListener
        if (listener != null) {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            layoutListener = null
        }
        try {
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * The context must resolve to an activity that implements LifecycleOwner; otherwise the !! or
     * the cast throws.
     */
    override fun getAllowReAttachRootView(): AllowReAttachRootView =
        AllowReAttachRootView((context.asActivity()!! as LifecycleOwner).lifecycle)

    @Deprecated(
        "use setContentView(View, Int)instead",
        replaceWith = ReplaceWith("setContentView(contentView: View, arrowViewId: Int)")
    )
    /**
     * Always throws, which forces callers through setContentAndArrow so arrowView is set together
     * with the content.
     */
    override fun setContentView(contentView: View?) {
        throw UnsupportedOperationException("use setContentView(contentView: View, @IdRes arrowViewId: Int) instead")
    }

    /**
     * The transparent background and outside-touchable flag let taps outside the popup reach the
     * window's outside-touch handling.
     */
    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }

    /**
     * The window is registered with DialogManager before any check, so a missing content view
     * fails with IllegalStateException only after registration. The width and height measured here
     * are captured once and reused by every later reposition.
     */
    fun showAnchoredTo(anchorView: View, gravity: Int) {
        DialogManager.instance.addPopupWindow(this)
        val contentView = this.contentView
        check(contentView != null)
        val maxWidth = DensityUtil.dpToPx(350f)
        val maxHeight = DensityUtil.dpToPx(200f)
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        )
        val popupWidth = contentView.measuredWidth
        val popupHeight = contentView.measuredHeight
        // The listener captures this instance explicitly and hands it to repositionPopup.
        val ref = this
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            repositionPopup(ref, anchorView, contentView, gravity, popupWidth, popupHeight)
        }
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // The position is computed before showing so the arrow margin is already set for the first
        // frame. showAtLocation with TOP|START takes x and y as window offsets, and update then
        // applies the measured size.
        val position = computePosition(anchorView, contentView, gravity)
        updateArrowPosition(anchorView, position.x)
        showAtLocation(anchorView, Gravity.TOP or Gravity.START, position.x, position.y)
        update(position.x, position.y, popupWidth, popupHeight)
    }

    /**
     * Left is the anchor's x whenever that is at least margins.left; otherwise the range is empty
     * and left stays 0. For TOP, top is the anchor's y minus the popup height, clamped into the
     * range. For example, with anchor y 500, height 120 and zero margins, the range is 0..380 and
     * top is 380, so the popup's bottom meets the anchor's top. With anchor y 100 the range 0..-20
     * is empty and top stays 0. Any other gravity places the popup directly below the anchor
     * without clamping.
     */
    private fun computePosition(anchorView: View, contentView: View, gravity: Int): Point {
        val screenRect = anchorView.resources.displayMetrics
        val anchorLocation = anchorView.locationInWindow
        var left = 0
        val xRange = IntRange(margins.left, anchorLocation.x)
        var top = 0
        var yRange = if (gravity == Gravity.TOP) {
            IntRange(margins.top, anchorLocation.y - contentView.measuredHeight - margins.bottom)
        } else {
            IntRange(margins.top, screenRect.heightPixels - contentView.measuredHeight)
        }
        if (!xRange.isEmpty()) {
            left = anchorLocation.x.coerceIn(xRange)
        }
        if (gravity == Gravity.TOP) {
            if (!yRange.isEmpty()) {
                top = (anchorLocation.y - contentView.measuredHeight).coerceIn(yRange)
            }
        } else {
            top = anchorLocation.y + anchorView.height
        }
        return Point(left, top)
    }

    /**
     * Repeats the show-time placement with the size captured at show time, so later content
     * changes do not resize the window.
     */
    private fun repositionPopup(
        windowRef: ArrowPopupWindow,
        anchorView: View,
        contentView: View,
        gravity: Int,
        windowWidth: Int,
        windowHeight: Int
    ) {
        val position = windowRef.computePosition(anchorView, contentView, gravity)
        windowRef.updateArrowPosition(anchorView, position.x)
        windowRef.update(position.x, position.y, windowWidth, windowHeight)
    }

}
