/*
 * Animates a fling on a WheelView frame by frame through Choreographer. On each frame it moves
 * totalScrollY by velocity times elapsed time, lowers the speed by a fixed step, invalidates the
 * view and posts itself again. It stops when the speed falls to 20 px/s or below, and then sends
 * MESSAGE_SCROLL_TO_CENTER. On a non-looping wheel it also stops near the first or last item,
 * clamping the offset and sending MESSAGE_STATE_SCROLL_END.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.scroll

import android.view.Choreographer

import com.tencent.wemeet.sdk.base.widget.wheel.scroll.WheelHandler.Companion.MESSAGE_SCROLL_TO_CENTER
import com.tencent.wemeet.sdk.base.widget.wheel.scroll.WheelHandler.Companion.MESSAGE_STATE_SCROLL_END
import com.tencent.wemeet.sdk.base.widget.wheel.view.WheelView

import kotlin.math.abs

/**
 * fling 滚动任务
 */
class FlingFrameCallback(private val wheelView: WheelView, private val firstVelocityY: Float) :
    Choreographer.FrameCallback {
    /**
     * Y方向的滑动速度，大小为 1 秒的位移像素大小
     * 摩擦力为 -20，方向和当前速度方向相反
     * 初值 Int.MAX_VALUE 表示尚未初始化
     */
    private var currentVelocityY = Int.MAX_VALUE.toFloat()
    /**
     * Set at construction, so the first frame's step covers the time since the callback was
     * created.
     */
    private var lastFrameTimeNanos = System.nanoTime()
    override fun doFrame(frameTimeNanos: Long) {
        // 首帧时初始化速度，并限制在最大速度以内
        if (currentVelocityY == Int.MAX_VALUE.toFloat()) {
            // Clamps the starting speed to ±6000; for example, -9000 becomes -6000.
            currentVelocityY = if (abs(firstVelocityY) > MAX_FLING_VELOCITY) {
                if (firstVelocityY > 0) MAX_FLING_VELOCITY else -MAX_FLING_VELOCITY
            } else firstVelocityY
        }
        // 当速度小于一定阈值，则停止滑动
        if (abs(currentVelocityY) in 0.0..20.0) {
            wheelView.stopScrolling()
            wheelView.handler.sendEmptyMessage(MESSAGE_SCROLL_TO_CENTER)
            return
        }
        // Y轴滑动的位移(帧间滑动距离)
        val diffY =
            ((frameTimeNanos - lastFrameTimeNanos) * currentVelocityY / 1000000000).toInt()
        lastFrameTimeNanos = frameTimeNanos
        // A positive velocity lowers totalScrollY; at 6000 px/s and a 16 ms frame, diffY is
        // 16,000,000 × 6000 / 1e9 = 96 px.
        wheelView.totalScrollY = wheelView.totalScrollY - diffY
        if (!wheelView.isLoop) {
            val itemHeight = wheelView.itemHeight.toFloat()
            // With initPosition 2, itemHeight 40 and 5 items, top is -80 and bottom is 80, and the
            // fling stops once it comes within a quarter item of either.
            val top = -wheelView.initPosition * itemHeight
            val bottom = (wheelView.itemsCount - 1 - wheelView.initPosition) * itemHeight
            // 到达上下限时直接停止
            if (currentVelocityY > 0 && wheelView.totalScrollY - 0.25 * itemHeight < top) {
                wheelView.totalScrollY = top - 0.01f
                wheelView.stopScrolling()
                wheelView.invalidate()
                wheelView.handler.sendEmptyMessage(MESSAGE_STATE_SCROLL_END)
                return
            } else if (currentVelocityY < 0 && wheelView.totalScrollY + 0.25 * itemHeight > bottom) {
                wheelView.totalScrollY = bottom + 0.01f
                wheelView.stopScrolling()
                wheelView.invalidate()
                wheelView.handler.sendEmptyMessage(MESSAGE_STATE_SCROLL_END)
                return
            }
        }
        currentVelocityY = if (currentVelocityY < 0) {
            currentVelocityY + ACCELERATION
        } else {
            currentVelocityY - ACCELERATION
        }
        wheelView.invalidate()
        // 发起下一帧回调
        Choreographer.getInstance().postFrameCallback(this)
    }

    companion object {
        private const val MAX_FLING_VELOCITY = 6000f
        private const val ACCELERATION = 20f
    }
}
