/*
 * Recomputes the scale type from the listener's view size and applies it to the video view only
 * when it differs from the last one.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.meeting.inmeeting.view.video.ScaleTypeMapper

internal class UpdateScaleTypeTask(private val listener: AutoScaleListener)
    : () -> Unit {
    override fun invoke() {
        val scaleType = ScaleTypeHelper.calculateScaleType(listener.viewWidth, listener.viewHeight)
        if (listener.currentScaleType != scaleType) {
            // 设置当前需要使用的缩放类型
            listener.videoViewRef.get()?.setVideoViewScale(ScaleTypeMapper.convertScaleType(scaleType))
        }
        // Stored even if the view reference was cleared, so a later run with the same size will
        // not apply it again.
        listener.currentScaleType = scaleType
    }
}
