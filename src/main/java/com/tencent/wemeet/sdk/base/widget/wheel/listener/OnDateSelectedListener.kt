/*
 * Callback that receives the newly selected date when the selection changes.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.listener

import java.util.Date

/**
 * 日期改变 Listener
 */
interface OnDateSelectedListener {
    fun onDateSelected(date: Date)
}
