/*
 * Gives a ScrollView an outside listener that can claim touch streams the scroll view itself would
 * not intercept. It catches IllegalArgumentException from its own touch handling and logs it.
 * Overscroll is always set to never, whatever mode is requested.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

import com.tencent.wemeet.sdk.util.log.Logger2

/**
 * 分发MOVE事件的ScrollView
 */
class DispatchActionMoveScrollView : ScrollView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var interceptListener: OnInterceptListener? = null

    /**
     * The listener is asked only when the scroll view declines to intercept; with no listener the
     * answer is false.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!super.onInterceptTouchEvent(ev)) {
            interceptListener?.onIntercept(ev) ?: false
        } else true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // When the superclass throws IllegalArgumentException, the error is logged and the event
        // is reported as unhandled.
        try {
            return super.onTouchEvent(ev)
        } catch (throwable: IllegalArgumentException) {
            Logger2.logError(throwable, throwable.message!!)
        }
        return false
    }

    fun setOnInterceptListener(interceptListener: OnInterceptListener?) {
        this.interceptListener = interceptListener
    }

    /**
     * 无论传入何值，始终禁用越界滚动
     */
    @TargetApi(value = 9)
    override fun setOverScrollMode(mode: Int) {
        // The mode argument is ignored on purpose.
        super.setOverScrollMode(OVER_SCROLL_NEVER)
    }

    interface OnInterceptListener {
        fun onIntercept(event: MotionEvent): Boolean
    }
}
