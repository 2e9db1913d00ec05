/*
 * A RecyclerView that takes over a touch sequence only after the tracked pointer has moved past a
 * slop distance along an axis the layout manager can scroll, and further along that axis than
 * across it. Down and pointer-down events record the start point of the newest pointer. Moves are
 * compared against that point until scrolling is already dragging, after which the base class
 * decides alone. Every constructor reads the slop from ViewConfiguration, and
 * setScrollingTouchSlop keeps it in step.
 */
package com.tencent.wemeet.sdk.view.discretescrollview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

/**
 * 添加 touchSlop 阈值及滑动方向判断，只有超过阈值且方向与可滚动方向一致时才拦截触摸事件
 */
open class SlideOptimiRecyclerView : RecyclerView {

    /**
     * This is zero until init runs in a constructor; after that it holds the scaled default or
     * paging slop in pixels.
     */
    private var touchSlop = 0
    private var activePointerId = 0
    private var initialX = 0
    private var initialY = 0

    private fun init() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        layoutManager?.run {
            val canScrollHorizontally = canScrollHorizontally()
            val canScrollVertically = canScrollVertically()
            val action = e.actionMasked
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    activePointerId = e.getPointerId(0)
                    // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                    // pixel, e.g. 10.6 becomes 11.
                    initialX = (e.x + 0.5f).toInt()
                    initialY = (e.y + 0.5f).toInt()
                    return (super.onInterceptTouchEvent(e))
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    val actionIndex = e.actionIndex
                    activePointerId = e.getPointerId(actionIndex)
                    initialX = (e.getX(actionIndex) + 0.5f).toInt()
                    initialY = (e.getY(actionIndex) + 0.5f).toInt()
                    return (super.onInterceptTouchEvent(e))
                }
                MotionEvent.ACTION_MOVE -> {
                    val actionIndex = e.findPointerIndex(activePointerId)
                    // The tracked pointer is absent from this event, so nothing is intercepted.
                    if (actionIndex < 0) return false
                    val x = (e.getX(actionIndex) + 0.5f).toInt()
                    val y = (e.getY(actionIndex) + 0.5f).toInt()
                    if (scrollState != SCROLL_STATE_DRAGGING) {
                        val dx = x - initialX
                        val dy = y - initialY
                        // Example with slop 8 and horizontal scrolling only: dx 12, dy 5 passes
                        // and the base class decides; dx 12, dy 15 fails, so the event stays with
                        // the children and the base class is not consulted.
                        val canScroll = ((canScrollHorizontally && Math.abs(dx) > touchSlop
                                && Math.abs(dx) > Math.abs(dy))
                                || (canScrollVertically && Math.abs(dy) > touchSlop
                                && Math.abs(dy) > Math.abs(dx)))
                        return (canScroll && super.onInterceptTouchEvent(e))
                    }
                    return super.onInterceptTouchEvent(e)
                }
                else -> return super.onInterceptTouchEvent(e)
            }
        } ?: return super.onInterceptTouchEvent(e)
    }

    override fun setScrollingTouchSlop(slopConstant: Int) {
        val vc = ViewConfiguration.get(context)
        when (slopConstant) {
            TOUCH_SLOP_DEFAULT -> this.touchSlop = vc.scaledTouchSlop
            // Any other constant leaves the local slop unchanged but is still passed to the base
            // class.
            TOUCH_SLOP_PAGING -> this.touchSlop = vc.scaledPagingTouchSlop
        }
        super.setScrollingTouchSlop(slopConstant)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

}
