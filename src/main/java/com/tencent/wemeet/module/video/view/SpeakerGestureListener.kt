package com.tencent.wemeet.module.video.view

import android.view.GestureDetector
import android.view.MotionEvent

import com.tencent.wemeet.sdk.event.EmptyMarkerL

import org.greenrobot.eventbus.EventBus

/**
 * 大画面手势监听
 *
 * @property speakerView 作用的播放器
 */
class SpeakerGestureListener(private val speakerView: InMeetingVideosSpeakerView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // A plain double tap goes to the callback and leaves the render window untouched.
        if (!speakerView.isMainVideoActive()) {
            speakerView.mInMeetingBigViewDoubleClickCallback.onBigViewDoubleClick()
            // 不处理sdk渲染窗口控制
            return true
        }
        if (speakerView.isMainVideoActive()) {
            // When the display fits inside the widget, a double tap doubles it around the tap
            // point; otherwise it fits back to the widget.
            if (!speakerView.isDisplayOverflowing()) {
                speakerView.scaleToSize(
                    speakerView.mMainVideoDisplayWidth * 2f,
                    speakerView.mMainVideoDisplayHeight * 2f,
                    e.x,
                    e.y
                )
                speakerView.clampDisplayPosition()
                speakerView.mIsZoomed = true
            } else {
                speakerView.adaptMainVideoImageToWidget()
                speakerView.mIsZoomed = false
            }
            return super.onDoubleTap(e)
        }
        return super.onDoubleTap(e)
    }

    override fun onDown(e: MotionEvent): Boolean {
        // The parent is only told not to intercept when no scale is running, since scaling has
        // already done this.
        if (!speakerView.isScaling) {
            // 当开始没有缩放时，禁止父容器拦截事件；申明该事件该View消费
            speakerView.parent.requestDisallowInterceptTouchEvent(true)
        }
        // Returning true claims the down event, so the later scroll and tap callbacks arrive.
        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (!speakerView.isDisplayOverflowing()) {
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
        speakerView.setCooperationScaleState(true)
        // Horizontal panning is allowed only when the display is wider than the widget.
        if (speakerView.mMainVideoDisplayWidth > speakerView.mMainVideoWidgetWidth) {
            speakerView.mMainVideoDisplayLeft -= distanceX.toInt()
        }
        // 画面超出窗口上下边界时才允许纵向移动
        if (speakerView.mMainVideoDisplayTop < 0 || speakerView.mMainVideoDisplayTop + speakerView.mMainVideoDisplayHeight > speakerView.mMainVideoWidgetHeight) {
            speakerView.mMainVideoDisplayTop -= distanceY.toInt()
        }
        // The bounds are clamped and applied once after both offsets change.
        speakerView.clampDisplayPosition()
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // A confirmed single tap only posts a marker event; it never double-taps by mistake.
        EventBus.getDefault().post(EmptyMarkerL())
        return super.onSingleTapConfirmed(e)
    }
}
