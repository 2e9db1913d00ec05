/*
 * Wraps the web view and reads touches in onInterceptTouchEvent for two separate purposes. First,
 * it tracks vertical swipe direction and reports it through wbUiHandler.onEdgeSwipe once movement
 * from the last turning point exceeds touchSlop. Second, it handles a left-edge swipe-back driven
 * by ViewDragHelper. An edge swipe is intercepted only when the first move lands within edgeWidth
 * of the left edge and below the top quarter, and the finger then travels more than 5 px to the
 * right. After that, onTouchEvent feeds the helper, DragCallback clamps and settles the child, and
 * computeScroll animates the settle.
 */
package com.tencent.wemeet.components.webview.activity

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * WebView 外层容器，处理向上/向下手势事件及左边缘滑动返回
 * */
class WebViewGestureLayout(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    /**
     * 关联 UI 操作的接口
     * */
    internal var wbUiHandler: WebViewUiHandler? = null

    /**
     * 支持手势返回的左边缘（px）
     * */
    private val edgeWidth = DensityUtil.dp2px(30f)
    /**
     * Decided on the first MOVE inside the edge zone and cleared when checkEdgeSwipe sees DOWN, UP
     * or CANCEL. onTouchEvent feeds the drag helper only while it is true.
     */
    private var edgeSwipeActive = false

    /**
     * X of the MOVE that decided edgeSwipeActive. It is overwritten on every MOVE while no edge
     * swipe is active.
     */
    private var startX = 0F

    /**
     * 记录手势滑动方向
     *      支持上滑/下拉，防止反复横跳
     * */
    private var lastY = 0f
    /**
     * Y of the last turning point, or of DOWN. Vertical distance is measured from here, so moving
     * back and forth does not accumulate.
     */
    private var referenceY = 0f

    /**
     * Starts as DIRECTION_NONE and is not reset on DOWN, so its value carries over from the
     * previous gesture.
     */
    private var swipeDirection = DIRECTION_NONE

    /**
     * 上下滑的滑动触发值（px）
     * */
    private val touchSlop = DensityUtil.dp2px(30f)

    /**
     * 已经确定的滑动方向
     * */
    private var settledDirection = DIRECTION_NONE


    /**
     * 滑动返回控制器
     * */
    private var dragHelper: ViewDragHelper? = ViewDragHelper.create(this, DragCallback())

    /**
     * 滑动返回进度
     * */
    private var dragProgress = 0F

    /**
     * 记录手势滑动方向
     * 支持上滑/下拉，防止反复横跳
     * */
    private fun updateSwipeDirection(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                referenceY = event.y
            }

            MotionEvent.ACTION_MOVE -> {

                val currentY = event.y

                if (swipeDirection == DIRECTION_NONE) {
                    swipeDirection = if (currentY - lastY > 0) DIRECTION_DOWN else DIRECTION_UP
                }

                // A move against the current direction makes the previous point the new reference.
                // Example: DOWN at y=100, then 200 (down), then 180: referenceY becomes 200 and
                // the direction flips to up with a distance of 20.
                if (swipeDirection == DIRECTION_DOWN && currentY < lastY ||
                    swipeDirection == DIRECTION_UP && currentY > lastY
                ) {
                    referenceY = lastY
                }

                lastY = currentY
                swipeDirection = if (currentY - referenceY > 0) DIRECTION_DOWN else DIRECTION_UP

                // Fires on every MOVE while the distance stays beyond touchSlop, not just once per
                // gesture. Up reports onEdgeSwipe(false) and down reports onEdgeSwipe(true).
                if ((abs(currentY - referenceY) > touchSlop)) {

                    when (swipeDirection) {
                        DIRECTION_UP -> {
                            wbUiHandler?.onEdgeSwipe(false)
                            settledDirection = DIRECTION_UP
                        }
                        DIRECTION_DOWN -> {
                            wbUiHandler?.onEdgeSwipe(true)
                            settledDirection = DIRECTION_DOWN
                        }
                    }
                }
            }
        }
    }


    /**
     * 处理边缘滑动事件
     * */
    private fun checkEdgeSwipe(ev: MotionEvent): Boolean {

        if (ev.action == MotionEvent.ACTION_MOVE && !edgeSwipeActive) {
            // Only the first qualifying MOVE decides. x must be under edgeWidth px and y below a
            // quarter of the height; with height 2000, y=400 is rejected and y=600 accepted.
            edgeSwipeActive = ev.x < edgeWidth && ev.y > height / 4f
            startX = ev.x
        }

        // Rightward travel is measured from the deciding MOVE. For example, startX 20 and x 26
        // gives 6 > 5.
        val swipeRight = ev.x - startX > 5

        if (edgeSwipeActive || ev.action == MotionEvent.ACTION_DOWN) {
            // The helper gets every down, and is fed edge swipe moves even before intercepting,
            // so it already has the gesture when onTouchEvent takes over.
            dragHelper?.shouldInterceptTouchEvent(ev)
        }

        // Reset after the helper has seen the event, so the next gesture decides again from its
        // own first MOVE.
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL || ev.action == MotionEvent.ACTION_DOWN) {
            edgeSwipeActive = false
            startX = 0f
        }

        // Intercept only once the edge zone was entered and the finger moved right; later events
        // then reach onTouchEvent.
        return swipeRight && edgeSwipeActive
    }

    /**
     * 配合 dragHelper 设置 WebView 滑出滑入
     * */
    override fun computeScroll() {
        // continueSettling(true) advances the settle started in onViewReleased, and each
        // invalidation schedules the next step until it returns false.
        if (dragHelper?.continueSettling(true) == true) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        // A null event gets the default behaviour and skips both trackers.
        ev ?: return super.onInterceptTouchEvent(ev)

        // Direction tracking runs before the edge check on every event seen here, whatever the
        // edge check returns.
        updateSwipeDirection(ev)

        return checkEdgeSwipe(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // Without an active edge swipe, the layout handles touches like a plain FrameLayout.
        if (!edgeSwipeActive) {
            return super.onTouchEvent(event)
        }

        try {
            event?.let {
                dragHelper?.processTouchEvent(it)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        }
        return true
    }

    /**
     * 手势滑动方向
     * */
    companion object {
        private const val DIRECTION_NONE = 0      // 无滑动
        private const val DIRECTION_UP = 1        // 上滑
        private const val DIRECTION_DOWN = 2      // 下滑
    }


    inner class DragCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // With no handler set, nothing is captured; swipe-back works only when wbUiHandler
            // exists and canSwipeBack returns true.
            return wbUiHandler?.canSwipeBack() ?: false
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Keeps the child's left between 0 and the layout width, so it can only slide right,
            // and no further than one width.
            return min(width, max(left, 0))
        }

        /**
         * A positive range is needed for the helper to start a horizontal drag on the child.
         */
        override fun getViewHorizontalDragRange(child: View) = 1

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            // Progress is left divided by layout width; for example, left 540 of width 1080 gives
            // 0.5. Reaching 1, including during the release settle, calls onSwipeBackComplete.
            dragProgress = left / width.toFloat()
            if (dragProgress >= 1f) {
                wbUiHandler?.onSwipeBackComplete()
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Past halfway, the child settles fully out to its own width; otherwise it returns to
            // 0. For example, a release at 0.6 slides out.
            if (dragProgress > 0.5f) {
                dragHelper?.settleCapturedViewAt(releasedChild.width, 0)
            } else {
                dragHelper?.settleCapturedViewAt(0, 0)
            }
            invalidate()
        }
    }
}
