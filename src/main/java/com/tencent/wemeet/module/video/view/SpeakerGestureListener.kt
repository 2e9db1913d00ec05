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
        if (!speakerView.isTwoFingerTap && !speakerView.isOnePointerTwoTap) {
            speakerView.mCallback.onVideoItemDoubleTap()
            // 不处理sdk渲染窗口控制
            return true
        }
        if (speakerView.mIsControlWindow && e != null) {
            // When the render fits inside the window, a double tap scales up around the tap point;
            // otherwise it fits back to the window.
            if (speakerView.mRenderWidth <= speakerView.mWindowWidth && speakerView.mRenderHeight <= speakerView.mWindowHeight) {
                speakerView.scale(
                    speakerView.mViewWidth,
                    speakerView.mViewHeight,
                    e.x,
                    e.y
                )
                speakerView.scaleUpStatus = true
            } else {
                speakerView.fitWindowAsync()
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
        if (!speakerView.isScrollEnabled()) {
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
        speakerView.isScrolling = true
        speakerView.setCooperationScaleState(speakerView.scrollingScaleState)
        // Horizontal panning is allowed only when the render is wider than the window.
        if (speakerView.mRenderWidth > speakerView.mWindowWidth) {
            speakerView.viewMarginLeft -= distanceX.toInt()
        }
        // 画面超出窗口上下边界时才允许纵向移动
        if (speakerView.mViewTranslationY < 0 || speakerView.mViewTranslationY + speakerView.mRenderHeight > speakerView.mWindowHeight) {
            speakerView.mViewTranslationY -= distanceY.toInt()
        }
        // The layout is rebuilt once after both offsets change.
        speakerView.switchLayoutParams()
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // A confirmed single tap only posts a marker event; it never double-taps by mistake.
        EventBus.getDefault().post(EmptyMarkerL())
        return super.onSingleTapConfirmed(e)
    }
}
