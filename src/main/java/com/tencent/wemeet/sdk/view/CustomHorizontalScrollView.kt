/*
 * Horizontal scroll view that reports each scroll position change to an optional listener. It also
 * holds an autoSmooth flag that callers set; a touch down or drag clears that flag.
 */
package com.tencent.wemeet.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * 当手动拖动时，autoSmooth 标记会被清除
 */
class CustomHorizontalScrollView(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {

    private var autoSmooth = false

    private var scrollListener: OnScrollChangeListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only the new horizontal offset is passed on; the vertical and old values are dropped.
        scrollListener?.onScrolled(l)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // The flag is cleared before the base class handles the touch, whatever the base
                // class returns.
                autoSmooth = false
            }
        }
        return super.onTouchEvent(ev)
    }

    fun setAutoSmooth(autoSmooth: Boolean) {
        this.autoSmooth = autoSmooth
    }

    fun setOnScrollChangeListener(listener: OnScrollChangeListener) {
        this.scrollListener = listener
    }

    interface OnScrollChangeListener {
        fun onScrolled(scrollX: Int)
    }
}
