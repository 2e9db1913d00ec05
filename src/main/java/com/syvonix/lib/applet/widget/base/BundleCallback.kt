package com.syvonix.lib.applet.widget.base

import android.content.Context
import android.view.MotionEvent
import com.syvonix.lib.applet.gesture.swipeback.SwipeBackHelper
import com.syvonix.lib.applet.gesture.swipeback.SwipeBackLayout

/** The base of an applet page's view: a [SwipeBackLayout] that hands its touches to its swipe-back helper. */
abstract class BundleCallback(context: Context) : SwipeBackLayout(context) {

    private var swipeBackHelper: SwipeBackHelper? = null

    fun setSwipeBackHelper(helper: SwipeBackHelper?) {
        swipeBackHelper = helper
    }

    /** Drops [helper] if it is the one attached. */
    fun detachSwipeBackHelper(helper: SwipeBackHelper?) {
        if (swipeBackHelper === helper) swipeBackHelper = null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        swipeBackHelper?.onInterceptTouchEvent(ev) == true || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        swipeBackHelper?.onTouchEvent(event) == true || super.onTouchEvent(event)
}
