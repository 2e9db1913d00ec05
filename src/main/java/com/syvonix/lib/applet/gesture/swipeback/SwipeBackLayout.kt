package com.syvonix.lib.applet.gesture.swipeback

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * A layout whose content view can be swiped from the left edge to go back: while the gesture is
 * enabled, its [SwipeBackHelper] moves the content and asks the [SwipeBackCallback] to go back.
 */
open class SwipeBackLayout(context: Context) : FrameLayout(context) {

    interface SwipeBackCallback {
        fun onSwipeBack()
        fun canSwipeBack(): Boolean
    }

    var swipeBackCallback: SwipeBackCallback? = null
        private set

    /** The view the gesture moves. */
    var contentView: View? = null
        private set

    var isGestureEnabled: Boolean = true
        private set

    fun setSwipeBackInterceptCallback(callback: SwipeBackCallback?) {
        swipeBackCallback = callback
    }

    fun setEnableGesture(enabled: Boolean) {
        isGestureEnabled = enabled
    }

    fun setContentView(view: View) {
        contentView = view
    }
}
