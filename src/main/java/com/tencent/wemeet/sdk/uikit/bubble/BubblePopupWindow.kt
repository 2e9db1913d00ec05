/*
 * Shows a transparent popup bubble next to an anchor view and slides an arrow view inside its
 * content so the arrow sits under the anchor's center. Content is set through the two-argument
 * setContentView, which finds the arrow. Show then measures the content, computes a position
 * clamped by the insets, and registers a global layout listener that repositions the window and
 * arrow on later layout passes. Dismiss unregisters that listener before closing.
 */
package com.tencent.wemeet.sdk.uikit.bubble

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.IdRes
import androidx.core.widget.PopupWindowCompat
import com.tencent.wemeet.ktextensions.locationInWindow
import com.tencent.wemeet.sdk.app.isActivityInvalid
import com.tencent.wemeet.sdk.app.postOnUiThread
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BubblePopupWindow(private val context: Context?) : PopupWindow(context) {
    /**
     * Each show removes the previous listener and stores a new one, and dismiss clears it, so
     * repeated shows do not stack listeners.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        // With a background set and outside touches enabled, PopupWindow dismisses the bubble on a
        // touch outside it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }

    override fun dismiss() {
        layoutListener?.let {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(it)
            layoutListener = null
        }

        try {
            // When the context is invalid, the window is left as it is.
            if (isActivityInvalid(context)) {
                return
            }
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun setLayoutType(
        layoutType: Int
    ) = PopupWindowCompat.setWindowLayoutType(this, layoutType)

    override fun setContentView(contentView: View?) {
        throw UnsupportedOperationException("use setContentView(contentView: View, @IdRes arrowViewId: Int) instead")
    }

    private lateinit var arrowView: View

    fun setContentView(contentView: View, @IdRes arrowViewId: Int) {
        super.setContentView(contentView)
        arrowView = contentView.findViewById<View>(arrowViewId)!!
    }

    /**
     * Gaps from the root view's edges, used by computePosition; all zero until setInsets is
     * called.
     */
    private var padding = Rect()

    /**
     * The defaults are the current insets, so setInsets(top = 8) changes only the top.
     */
    fun setInsets(
        left: Int = padding.left,
        top: Int = padding.top,
        right: Int = padding.right,
        bottom: Int = padding.bottom
    ) {
        padding.set(left, top, right, bottom)
    }

    /**
     * Vertical comes first and fills top and bottom.
     */
    fun setInsets(vertical: Int, horizontal: Int) {
        setInsets(horizontal, vertical, horizontal, vertical)
    }

    private fun setArrowLeftMargin(leftMargin: Int) {
        (arrowView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = leftMargin
        arrowView.requestLayout()
    }

    private fun updateArrowPosition(anchorView: View, popupX: Int) {
        // Example: an anchor at x 100 with width 40 has center 120; popupX 50 and an arrow width
        // of 20 give margin 60, so the arrow's center lands at 120 if its parent starts at the
        // popup's left edge.
        val anchorCenterX = anchorView.locationInWindow.x + anchorView.width / 2
        setArrowLeftMargin(anchorCenterX - popupX - arrowView.measuredWidth / 2)
    }

    private fun computePosition(
        anchorView: View,
        contentView: View,
        gravity: Int,
    ): Point {
        val rootView = anchorView.rootView
        if (rootView == null) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "rootView is null", null, "unknown_file", "unknown_method", 0)
            return Point(0, 0)
        }

        val anchorLocation = anchorView.locationInWindow

        // Example: root 1080, content 600 and insets of 16 give the range 16..464; an anchor at
        // 900 with width 100 centers to 650, which is clamped to 464. Content that is too wide
        // leaves the range empty, and x becomes 0.
        val xRange = IntRange(padding.left, rootView.width - contentView.measuredWidth - padding.right)
        // Only a gravity equal to Gravity.TOP places the bubble above; any other value, TOP
        // combined with other flags included, places it below without clamping.
        val yRange = when (gravity) {
            Gravity.TOP -> IntRange(padding.top, anchorLocation.y - contentView.measuredHeight - padding.bottom)
            else -> IntRange(padding.top, rootView.height - contentView.measuredHeight)
        }

        val x = if (xRange.isEmpty()) 0 else (anchorLocation.x + (anchorView.width - contentView.measuredWidth) / 2)
            .coerceIn(xRange)
        val y = when (gravity) {
            // The upper bound subtracts the bottom inset, which makes that inset the gap: anchor y
            // 500, height 200, top 0 and bottom 10 clamp 300 to 290. With no room above, y is 0.
            Gravity.TOP -> if (yRange.isEmpty()) 0 else (anchorLocation.y - contentView.measuredHeight)
                .coerceIn(yRange)
            else -> anchorLocation.y + anchorView.height + padding.top
        }

        return Point(x, y)
    }

    fun show(anchorView: View, gravity: Int = Gravity.TOP, minWidth: Int = 0, maxHeight: Int = 0) {
        context.postOnUiThread {
            if (contentView == null) {
                error("Check failed.")
            }

            contentView.run {
                viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                // 恢复箭头位置
                setArrowLeftMargin(0)
                // The 300 by 200 dp limits cap the measured size that computePosition reads;
                // minWidth and maxHeight below only change the size passed to update.
                measure(
                    View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(300f), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(200f), View.MeasureSpec.AT_MOST)
                )
                var width = measuredWidth
                var height = measuredHeight
                if (minWidth > 0 && width < minWidth) {
                    width = minWidth
                }
                if (maxHeight > 0 && height > maxHeight) {
                    height = maxHeight
                }
                // Fires on each global layout of the content, so the bubble follows later size
                // changes or anchor moves.
                layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                    val point = computePosition(anchorView, contentView, gravity)
                    updateArrowPosition(anchorView, point.x)
                    update(point.x, point.y, width, height)
                }
                viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                val point = computePosition(anchorView, contentView, gravity)
                updateArrowPosition(anchorView, point.x)

                // When this check skips showing, the listener above stays registered until dismiss
                // or the next show.
                if (isActivityInvalid(context) || anchorView.windowToken == null || !anchorView.windowToken.isBinderAlive) {
                    LoggerHolder.log(
                        4,
                        LogTag.DEFAULT.name,
                        " anchorView = $anchorView, anchorView.windowToken = ${anchorView.windowToken}, anchorView.windowToken.isBinderAlive = ${anchorView.windowToken?.isBinderAlive}",
                        null,
                        "unknown_file",
                        "unknown_method",
                        0
                    )
                    return@postOnUiThread
                }
                try {
                    showAtLocation(
                        anchorView,
                        Gravity.START or Gravity.TOP,
                        point.x,
                        point.y
                    )
                    // Set after showing, so it takes effect on the listener's update calls and
                    // lets the window extend past the screen.
                    isClippingEnabled = false
                } catch (e: WindowManager.InvalidDisplayException) {
                    LoggerHolder.log(
                        3,
                        LogTag.DEFAULT.name,
                        "WindowManager.InvalidDisplayException: the specified display can't be found",
                        e,
                        "unknown_file",
                        "unknown_method",
                        0
                    )
                } catch (e: WindowManager.BadTokenException) {
                    LoggerHolder.log(
                        3,
                        LogTag.DEFAULT.name,
                        "WindowManager.BadTokenException",
                        e,
                        "unknown_file",
                        "unknown_method",
                        0
                    )
                }
            }
        }
    }
}
