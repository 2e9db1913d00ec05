/*
 * A ViewPager whose swipe paging can be switched off by the allowInterceptOnDownEvent flag or by
 * an optional callback that is asked on every event. Both onInterceptTouchEvent and onTouchEvent
 * pass the event to ViewPager only when the flag is true and the callback is null or returns true.
 * Otherwise they return false, so children get the event and the pager does not scroll. An
 * IllegalArgumentException thrown by ViewPager's own handling is caught, printed and treated as
 * not handled.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "app")
class InMeetingViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    /**
     * Asked again on each intercept and touch event, so its answer can change from one gesture to
     * the next; returning false stops the pager from intercepting or consuming the event.
     */
    interface CheckToggleCallback {
        fun allowTouch(): Boolean
    }

    /**
     * 是否允许ViewPager拦截事件传递, false 表示不需要拦截事件, 直接分发给子View, 否则调用父类方法拦截事件
     */
    var allowInterceptOnDownEvent: Boolean = true
    var checkToggleCallback: CheckToggleCallback? = null

    private fun superOnInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
            false
        }
    }

    private fun superOnTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (allowInterceptOnDownEvent) {
            if (checkToggleCallback == null || checkToggleCallback?.allowTouch() == true) {
                if (superOnInterceptTouchEvent(ev)) {
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (allowInterceptOnDownEvent) {
            if (checkToggleCallback == null || checkToggleCallback?.allowTouch() == true) {
                if (superOnTouchEvent(ev)) {
                    return true
                }
            }
        }

        return false
    }
}
