/*
 * Wraps the browser content and inspects touches in two ways before its children get them. Every
 * event first goes through handleVerticalSwipe, which shows or hides the browser through
 * wbUiHandler once a vertical swipe passes 30dp. It then goes through shouldInterceptEdgeSwipe,
 * which decides whether to take over a rightward drag that starts at the left edge. After
 * interception, onTouchEvent feeds events to a ViewDragHelper. Its DragCallback slides the child,
 * hides the browser once the child is fully off screen, and settles the child on release, while
 * computeScroll drives that settling.
 */
package com.tencent.wemeet.components.webcore.view

import android.annotation.SuppressLint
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

class WebViewGestureLayout(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {
    internal var wbUiHandler:BrowserViewVisibility? = null
    private var dragHelper: ViewDragHelper? = ViewDragHelper.create(this, DragCallback())
    /**
     * A touch must be left of this many pixels for its move to start an edge drag.
     */
    private val edgeWidth = DensityUtil.dp2px(30f)
    /**
     * Vertical travel, in pixels, a swipe needs before the handler is told.
     */
    private val minSwipeDistance = DensityUtil.dp2px(30f)


    private var startX = 0f
    /**
     * True from the first qualifying move until the next down, up or cancel; onTouchEvent uses it
     * to route events to the drag helper.
     */
    private var edgeSwipeActive = false
    private var startY = 0f
    private var lastY = 0f
    private var notifiedDirection = NOT_SWIPED
    private var swipeDirection = NOT_SWIPED

    // Tracks the vertical swipe direction and tells the UI handler once the swipe passes the threshold
    private fun handleVerticalSwipe(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            startY = event.y
            lastY = startY
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            if (swipeDirection == NOT_SWIPED) {
                swipeDirection = if (event.y - lastY > 0) {
                    SWIPING_DOWN
                } else {
                    SWIPING_UP
                }
            }
            // When the finger reverses, the start moves to the turning point, so only travel in
            // the new direction counts. Example: down from y=100 to 160, then up to 150 gives
            // startY=160 and an upward swipe of 10, still under the threshold.
            if (swipeDirection == SWIPING_DOWN && event.y < lastY || swipeDirection == SWIPING_UP && event.y > lastY) {
                startY = lastY
            }
            lastY = event.y
            swipeDirection = if (event.y - startY > 0) {
                SWIPING_DOWN
            } else {
                SWIPING_UP
            }
            // This fires on every move past the threshold, not once, so isBrowserShown is
            // reassigned throughout a long swipe.
            if (abs(lastY - startY) > minSwipeDistance) {
                if (swipeDirection == SWIPING_UP) {
                    //执行手势向上的逻辑
                    wbUiHandler?.isBrowserShown = false
                    notifiedDirection = SWIPING_UP
                } else if (swipeDirection == SWIPING_DOWN) {
                    //执行手势向下的逻辑
                    wbUiHandler?.isBrowserShown = true
                    notifiedDirection = SWIPING_DOWN
                }
            }

        }
    }

    // A drag starts when a move begins near the left edge, below the top quarter of the view
    private fun shouldInterceptEdgeSwipe(event: MotionEvent): Boolean {
        // Checked on every move until it succeeds. startX follows each failing move and then stays
        // at the first qualifying one, which must be left of edgeWidth and below a quarter of the
        // height.
        if (event.action == MotionEvent.ACTION_MOVE && !edgeSwipeActive) {
            edgeSwipeActive = event.x < edgeWidth && event.y > height / 4f
            startX = event.x
        }
        // On the move that activates the swipe, this difference is 0, so interception begins only
        // on a later move more than 5px to the right.
        val movedHorizontally = event.x - startX > 5
        // The helper gets every down too, or it never captures the view.
        if (edgeSwipeActive || event.action == MotionEvent.ACTION_DOWN) dragHelper?.shouldInterceptTouchEvent(event)
        // The reset comes after the helper has seen the event, so each new gesture must qualify
        // again.
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            startX = 0f
            edgeSwipeActive = false
        }
        return movedHorizontally && edgeSwipeActive
    }

    @SuppressLint("MissingSuperCall")
    override fun computeScroll() {
        // Keeps posting frames while the settle animation started in onViewReleased is still
        // running.
        if (dragHelper?.continueSettling(true) == true) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        // A null event gets the default answer and skips both trackers.
        return if (ev == null) super.onInterceptTouchEvent(ev)
        else {
            // Both checks run for every event, and only the edge check decides interception, so
            // vertical swipes never take events away from children.
            handleVerticalSwipe(ev)
            shouldInterceptEdgeSwipe(ev)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While an edge swipe is active, every event is consumed. An IllegalArgumentException from
        // the helper is logged and swallowed rather than thrown out of the touch path.
        return if (edgeSwipeActive) {
            if (event != null) {
                try {
                    dragHelper?.processTouchEvent(event)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
                }
            }
            true
        } else super.onTouchEvent(event)
    }

    inner class DragCallback : ViewDragHelper.Callback() {
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Keeps the child's left edge between 0 and the layout width, so the child can only
            // slide right, at most until it is fully off screen.
            return min(width.toFloat(), max(left.toFloat(), 0f)).toInt()
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            // Only needs to be positive; the helper never uses it as a real limit here.
            return 1
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            // Fraction of the width the child has moved: left 540 in a 1080-wide layout gives 0.5.
            slideOffset = (left / width.toFloat())

            // Offset 1 is reached only when the clamp pins left at the full width.
            if (slideOffset >= 1f) {
                wbUiHandler?.hide()//滑出屏幕就销毁
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Past the halfway point the child settles at its own width, otherwise back at 0;
            // release velocity plays no part.
            if (slideOffset > .5) dragHelper?.settleCapturedViewAt(
                releasedChild.width,
                0
            ) else dragHelper?.settleCapturedViewAt(0, 0)
            invalidate()
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Drags begin only while the browser is marked shown; with no handler, nothing is
            // captured.
            return wbUiHandler?.isBrowserShown ?: false
        }

    }

    companion object {
        private const val NOT_SWIPED = 0
        private const val SWIPING_UP = 1
        private const val SWIPING_DOWN = 2
    }
    /**
     * Written by onViewPositionChanged and read in onViewReleased; it starts at 0.
     */
    private var slideOffset = 0f
}
