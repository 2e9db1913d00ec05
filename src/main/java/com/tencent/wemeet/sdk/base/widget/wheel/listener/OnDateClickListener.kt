/*
 * Callback that receives the clicked date together with the view that was clicked.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.listener

import android.view.View

import java.util.Date

/**
 * 日期点击监听 Listener
 */
interface OnDateClickListener {
    fun onDateClick(date: Date, view: View)
}
