/*
 * Pairs with onMediaRoomJoined, which emits true to the same statusFlow.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

/**
 * 显示入会参数输入框时向状态流发送 false
 */
internal suspend fun InMeetingView.emitJoinMeetingInputParamsStatus() {
    statusFlow.emit(false)
}
