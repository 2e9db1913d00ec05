/*
 * Runs wheel-view actions on the handler's thread in response to message codes posted by the
 * scroll tasks: invalidating, triggering the FLING action, or reporting the end of scrolling.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.scroll

import android.os.Handler
import android.os.Message

import com.tencent.wemeet.sdk.base.widget.wheel.view.WheelView

/**
 * 滚轮 Wheel 相关的 Handler
 */
class WheelHandler(private val wheelView: WheelView) : Handler() {
    /**
     * Codes other than the three constants are ignored.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MESSAGE_INVALIDATE -> {
                wheelView.invalidate()
            }
            MESSAGE_SCROLL_TO_CENTER -> {
                wheelView.performAction(WheelView.ACTION.FLING)
            }
            MESSAGE_STATE_SCROLL_END -> {
                wheelView.onScrollStopped()
            }
        }
    }

    companion object {
        const val MESSAGE_INVALIDATE = 1000
        const val MESSAGE_SCROLL_TO_CENTER = 2000
        const val MESSAGE_STATE_SCROLL_END = 3000
    }
}
