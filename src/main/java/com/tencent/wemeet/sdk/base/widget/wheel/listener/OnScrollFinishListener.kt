/*
 * Callback with no arguments, invoked to signal that scrolling has finished.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.listener

/**
 * 滚动 Listener
 */
interface OnScrollFinishListener {
    fun onScrollFinished()
}
