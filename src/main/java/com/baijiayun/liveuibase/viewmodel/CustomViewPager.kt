/*
 * A ViewPager whose swiping can be switched off at runtime through canScroll. When it is false,
 * neither touch hook passes the event to ViewPager, so the pager neither intercepts child touches
 * nor pages by drag. Any exception from the superclass in either hook is printed and the event is
 * reported as unhandled.
 */
package com.baijiayun.liveuibase.viewmodel

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    /**
     * Defaults to true, which keeps normal ViewPager touch handling.
     */
    var canScroll = true

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            if (canScroll) {
                return super.onInterceptTouchEvent(ev)
            } else {
                false
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            if (canScroll) {
                return super.onTouchEvent(ev)
            } else {
                false
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }


}
