/*
 * A ViewPager whose touch paging stays off until scrollable is set to true. While scrollable is
 * false, it neither intercepts nor consumes touch events, so they go on to children and parents.
 */
package com.tencent.wemeet.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class ViewPagerX : ViewPager {

    var scrollable: Boolean = false

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {

    }


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While disabled, short-circuiting means super is never called, so the pager tracks no
        // drag.
        return scrollable && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return scrollable && super.onTouchEvent(ev)
    }
}
