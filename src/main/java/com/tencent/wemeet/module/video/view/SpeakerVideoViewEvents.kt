package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.xcast.IRenderControl

/**
 * 大画面放大的视频事件，视频尺寸变化时会触发[onImageSizeChange]
 *
 * @property speakerView：视频所在的播放器
 */
class SpeakerVideoViewEvents(private val speakerView: InMeetingVideosSpeakerView) : IRenderControl.VideoViewEvent {
    override fun onImageSizeChange(width: Int, height: Int) {
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "onImageSizeChange width: $width, height $height",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        // The size fields are stored before the posted refit, so it reads the new dimensions.
        speakerView.mMainVideoSrcWidth = width
        speakerView.mMainVideoSrcHeight = height
        AppContextHolder.post(OnImageSizeChangeAction(speakerView))
        // The size is then passed on to the picture-in-picture window.
        speakerView.updatePipVideoSize()
    }
}
