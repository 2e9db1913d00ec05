/*
 * Shows a popup sized exactly 210 by 120 dp from its content view, placed at window coordinates
 * taken from an anchor view. With TOP gravity it sits above the anchor; with any other gravity its
 * top edge lines up with the anchor's bottom. The horizontal position, and the vertical one for
 * TOP, is clamped inside the screen minus the configured insets. showAnchoredTo registers a global
 * layout listener that repeats the placement on every layout pass of the content, and dismiss
 * removes it. Insets are read on every placement, so setInsets or setUniformInsets should be
 * called before showing.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.locationInWindow
import com.tencent.wemeet.sdk.appcommon.mvvm.component.AllowReAttachRootView
import com.tencent.wemeet.sdk.appcommon.mvvm.component.MVVMPopupWindow
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class AnchoredPopupWindow(context: Context) : MVVMPopupWindow(context) {

    companion object {
        /**
         * Uses the current anchor location, so the popup follows the anchor if it moved, but keeps
         * the width and height captured when the popup was shown.
         */
        private fun AnchoredPopupWindow.updatePosition(
            root: View, measuredWidth: Int, measuredHeight: Int, anchor: View, gravity: Int
        ) {
            val pos = computePosition(anchor, root, gravity)
            update(pos.x, pos.y, measuredWidth, measuredHeight)
        }
    }

    /**
     * Set by showAnchoredTo and cleared by dismiss; null while no listener is registered on the
     * content view.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Pixel margins: left and right bound x; top bounds y for TOP gravity, and bottom is the gap
     * kept between the popup and the anchor in that case.
     */
    private var insets: Rect = Rect()

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true // 点击外部关闭
    }

    fun setInsets(left: Int, top: Int, right: Int, bottom: Int) {
        insets.set(left, top, right, bottom)
    }

    // An IllegalArgumentException from dismissing is logged instead of propagated
    override fun dismiss() {
        // Removing the listener first stops later layout passes of the content from calling update
        // on a window that is no longer showing.
        layoutListener?.let {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(it)
            layoutListener = null
        }
        try {
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        }
    }

    override fun getAllowReAttachRootView(): AllowReAttachRootView {
        // Throws if the context does not resolve to an activity (the !!) or if that activity is
        // not a LifecycleOwner (the cast).
        return AllowReAttachRootView((context.asActivity()!! as LifecycleOwner).lifecycle)
    }

    fun setUniformInsets(margin: Int, topAndBottom: Int) {
        // The order is left, top, right, bottom, so margin goes to left and right and topAndBottom
        // to top and bottom.
        setInsets(margin, topAndBottom, margin, topAndBottom)
    }

    /**
     * Example: screen width 1080, popup 630 by 360, insets left 30, top 20, right 30, bottom 10.
     * Horizontal range is 30..420, so anchor x 600 gives x 420. With TOP and anchor y 800, the
     * range is 20..430 and 800 - 360 = 440 is clamped to 430. With anchor y 300 the range 20..-70
     * is empty, so y is 0.
     */
    private fun computePosition(
        anchor: View, root: View, gravity: Int
    ): Point {
        val metrics = anchor.resources.displayMetrics
        val anchorCoord = anchor.locationInWindow
        // x is kept within the screen width minus the insets. If the popup is wider than that, the
        // range is empty and x becomes 0.
        val horizontalLimit = insets.left..(metrics.widthPixels - root.measuredWidth - insets.right)
        val verticalLimit = when (gravity) {
            Gravity.TOP -> insets.top..(anchorCoord.y - root.measuredHeight - insets.bottom)
            else -> insets.top..(metrics.heightPixels - root.measuredHeight)
        }
        val x = if (horizontalLimit.isEmpty()) 0 else anchorCoord.x.coerceIn(horizontalLimit)
        // For any gravity other than TOP, y is not clamped: it is the anchor's bottom edge.
        val y = when (gravity) {
            Gravity.TOP -> if (verticalLimit.isEmpty()) 0 else (anchorCoord.y - root.measuredHeight).coerceIn(
                verticalLimit
            )
            else -> anchorCoord.y + anchor.height
        }
        return Point(x, y)
    }

    fun showAnchoredTo(
        anchor: View, gravity: Int = Gravity.TOP
    ) {
        val contentView = contentView
        // Throws IllegalStateException if no content view was set before showing.
        check(contentView != null)
        // First measure bounds, choose position, update bounds
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(210.0f), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(120.0f), View.MeasureSpec.EXACTLY)
        )

        // Both EXACTLY specs make these the dp sizes converted to pixels. They are captured once
        // so the layout listener keeps reapplying the same size.
        val measuredWidth = contentView.measuredWidth
        val measuredHeight = contentView.measuredHeight
        // Runs on every layout pass of the content until dismiss removes it.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            updatePosition(contentView, measuredWidth, measuredHeight, anchor, gravity)
        }

        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        val pos = computePosition(anchor, contentView, gravity)
        // With TOP or START gravity, pos is an offset from the window's top-left corner. The
        // update call then forces the measured size onto the window.
        showAtLocation(anchor, Gravity.TOP or Gravity.START, pos.x, pos.y)
        update(pos.x, pos.y, measuredWidth, measuredHeight)
    }
}
