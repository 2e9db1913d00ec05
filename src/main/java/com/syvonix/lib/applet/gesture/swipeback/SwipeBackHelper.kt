package com.syvonix.lib.applet.gesture.swipeback

import android.view.MotionEvent

/**
 * The swipe-back gesture of a [SwipeBackLayout]: a drag that starts at the left edge moves the
 * content along; let go past a third of the width, the layout's callback goes back.
 */
class SwipeBackHelper(private val layout: SwipeBackLayout) {

    private val edge = 24 * layout.resources.displayMetrics.density
    private var downX = -1f

    /** Whether a drag from the edge has begun, so the layout takes the touch from its children. */
    fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = if (canSwipe() && event.x <= edge) event.x else -1f
            MotionEvent.ACTION_MOVE -> return downX >= 0 && event.x - downX > edge / 2
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> downX = -1f
        }
        return false
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val content = layout.contentView ?: return false
        if (downX < 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> content.translationX = (event.x - downX).coerceAtLeast(0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val back = event.actionMasked == MotionEvent.ACTION_UP && content.translationX > layout.width / 3f
                content.animate().translationX(0f).start()
                downX = -1f
                if (back && canSwipe()) layout.swipeBackCallback?.onSwipeBack()
            }
        }
        return true
    }

    private fun canSwipe(): Boolean = layout.isGestureEnabled && layout.swipeBackCallback?.canSwipeBack() == true
}
