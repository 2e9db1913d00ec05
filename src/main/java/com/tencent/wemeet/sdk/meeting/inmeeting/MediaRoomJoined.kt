package com.tencent.wemeet.sdk.meeting.inmeeting

/**
 * 加入 mediaRoom 后向状态流发送 true
 */
internal suspend fun InMeetingView.onMediaRoomJoined() {
    // True marks the media-room state; waiting room and input prompt both emit false.
    statusFlow.emit(true)
}
