/*
 * Throttles clicks: a click reaches the wrapped listener only if more than clickInterval ms have
 * passed since the last click that was forwarded.
 */
package com.tencent.wemeet.ktextensions

import android.os.SystemClock
import android.view.View

/**
 * 描述：带节流的点击响应事件监听器
 */

class OnThrottleClickListener(private val listener: View.OnClickListener, private val clickInterval: Int) : View.OnClickListener {
    private var lastClickTime: Long = 0
    private var lastEventTime: Long = 0

    override fun onClick(v: View?) {
        val currentEventTime = SystemClock.elapsedRealtime()
        lastEventTime = currentEventTime
        // With interval 500, clicks at 10000, 10300 and 10600 forward the first and the third;
        // dropped clicks never move lastClickTime.
        if (currentEventTime - lastClickTime > clickInterval) {
            lastClickTime = currentEventTime
            listener.onClick(v)
        }
    }
}
