/*
 * Callback that receives a changed time value passed as a Long.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.listener

/**
 * 时间改变 Listener
 */
interface OnTimeChangedListener {
    fun onTimeChanged(time: Long)
}
