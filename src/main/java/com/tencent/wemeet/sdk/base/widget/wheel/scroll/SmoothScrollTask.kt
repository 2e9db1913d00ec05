/*
 * Eases a WheelView by a given pixel offset on a Timer thread, moving a tenth of the remaining
 * distance on each run, and at least one pixel. Redraws are requested through the view's handler.
 * The scroll ends with MESSAGE_STATE_SCROLL_END when at most one pixel remains or a non-looping
 * wheel reaches its first or last item.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.scroll

import com.tencent.wemeet.sdk.base.widget.wheel.scroll.WheelHandler.Companion.MESSAGE_INVALIDATE
import com.tencent.wemeet.sdk.base.widget.wheel.scroll.WheelHandler.Companion.MESSAGE_STATE_SCROLL_END
import com.tencent.wemeet.sdk.base.widget.wheel.view.WheelView

import java.util.TimerTask

import kotlin.math.abs

/**
 * 智能滚动任务
 */
class SmoothScrollTask(private val wheelView: WheelView, private val initialOffset: Int) :
    TimerTask() {
    /**
     * Sentinel meaning the offset has not yet been loaded on the first run.
     */
    private var remainingOffset = Int.MAX_VALUE
    private var stepSize = 0

    override fun run() {
        if (remainingOffset == Int.MAX_VALUE) {
            remainingOffset = initialOffset
        }
        // With 35 remaining, the step is 3, leaving 32; once fewer than 10 remain, the step
        // becomes ±1.
        stepSize = (remainingOffset * 0.1f).toInt()
        if (stepSize == 0) {
            stepSize = if (remainingOffset < 0) {
                -1
            } else {
                1
            }
        }
        if (abs(remainingOffset) <= 1) {
            wheelView.stopScrolling()
            wheelView.handler.sendEmptyMessage(MESSAGE_STATE_SCROLL_END)
            return
        }
        wheelView.totalScrollY += stepSize
        if (!wheelView.isLoop) {
            val itemHeight = wheelView.itemHeight.toFloat()
            val top = -wheelView.initPosition * itemHeight
            val bottom = (wheelView.itemsCount - 1 - wheelView.initPosition) * itemHeight
            if (wheelView.totalScrollY <= top || wheelView.totalScrollY >= bottom) {
                // Undoes the step so the offset stays inside the bounds.
                wheelView.totalScrollY -= stepSize
                wheelView.stopScrolling()
                wheelView.handler.sendEmptyMessage(MESSAGE_STATE_SCROLL_END)
                return
            }
        }
        wheelView.handler.sendEmptyMessage(MESSAGE_INVALIDATE)
        remainingOffset -= stepSize
    }
}
