/*
 * Handles pinch zoom on the speaker view's main video and does nothing unless the main video is
 * active. onScaleBegin marks scaling, blocks parent interception and resets mainVideoScale to 1.
 * onScale turns each detector factor into a step, rejects steps that leave the edge width limits,
 * and applies the step around a pivot point. onScaleEnd restricts the final scale, then clears the
 * scaling state and both pointer maps.
 */
package com.tencent.wemeet.module.video.view

import android.view.ScaleGestureDetector

/**
 * 放大播放器手势监听，用作监听多指缩放事件
 *
 * @property speakerView 放大的播放器
 */
class SpeakerScaleListener(private val speakerView: InMeetingVideosSpeakerView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        if (!speakerView.isMainVideoActive()) {
            return super.onScaleBegin(detector)
        }
        if (!speakerView.isScaling) {
            // 当开始缩放时，禁止父容器拦截事件；申明该事件该View消费
            speakerView.parent.requestDisallowInterceptTouchEvent(true)
        }
        speakerView.isScaling = true
        speakerView.setCooperationScaleState(true)
        // Resetting the baseline to 1 makes the first onScale step equal to the detector's factor.
        speakerView.mainVideoScale = 1f
        return super.onScaleBegin(detector)
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (!speakerView.isMainVideoActive()) {
            return super.onScale(detector)
        }
        detector ?: return super.onScale(detector)

        // 双指缩放中，传过来的scaleFactor是相对上次计算的缩放因子，需要转为对比原始状态的缩放因子
        // 缩小时变化量加倍
        var mCurrentScaleFactor = (detector.scaleFactor - speakerView.mainVideoScale).let { if (it > 0) it else it * 2 } + 1
        speakerView.mainVideoScale = detector.scaleFactor
        // A step that would push the display width above the max edge or below the min edge is
        // dropped, but the last factor is still updated.
        if ((speakerView.mMainVideoDisplayWidth * mCurrentScaleFactor).toInt() > speakerView.mMainVideoDisplayMaxEdgeWidth) {
            return super.onScale(detector)
        } else if ((speakerView.mMainVideoDisplayWidth * mCurrentScaleFactor).toInt() < speakerView.mMainVideoDisplayMinEdgeWidth) {
            return super.onScale(detector)
        }

        // 如果渲染窗手指坐标的MAP为空，则不必要求对称
        if (speakerView.pointerStartPositions?.isNotEmpty() != true ||
            speakerView.pointerPositions?.isNotEmpty() != true ||
            speakerView.pointerStartPositions.size != speakerView.pointerPositions.size
        ) {
            // 以手势焦点为基准点，进行缩放
            speakerView.applyScaleAt(
                mCurrentScaleFactor,
                detector.focusX,
                detector.focusY
            )
            // Records the current pointer positions as the start positions, so the next call
            // compares against them.
            speakerView.pointerStartPositions.putAll(speakerView.pointerPositions)
            return super.onScale(detector)
        }

        // 选用位置没有变化的手指坐标作为基准点，进行缩放
        for ((key, value) in speakerView.pointerPositions) {
            // A pointer whose coordinates match its stored start position becomes the scaling
            // pivot; the first such pointer in iteration order wins.
            if (value.x == speakerView.pointerStartPositions[key]?.x &&
                value.y == speakerView.pointerStartPositions[key]?.y
            ) {
                speakerView.applyScaleAt(
                    mCurrentScaleFactor,
                    value.x,
                    value.y
                )
                speakerView.pointerStartPositions.putAll(speakerView.pointerPositions)
                return super.onScale(detector)
            }
        }

        // 没有位置不变的手指时，以手势焦点为基准点
        speakerView.applyScaleAt(
            mCurrentScaleFactor,
            detector.focusX,
            detector.focusY
        )
        speakerView.pointerStartPositions.putAll(speakerView.pointerPositions)
        return super.onScale(detector)
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        if (!speakerView.isMainVideoActive()) {
            return super.onScaleEnd(detector)
        }
        if (detector != null) {
            // Clamps the final scale around the last focus point before the scaling flags and
            // pointer maps are reset.
            speakerView.restrictScale(detector.focusX, detector.focusY)
            speakerView.isScaling = false
            speakerView.setCooperationScaleState(false)
            speakerView.pointerPositions.clear()
            speakerView.pointerStartPositions.clear()
            super.onScaleEnd(detector)
        } else {
            super.onScaleEnd(detector)
        }
    }
}
