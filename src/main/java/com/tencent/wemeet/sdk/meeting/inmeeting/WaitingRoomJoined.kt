/*
 * Emits false to statusFlow, the opposite of onMediaRoomJoined's true.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

/**
 * 当等候室加入时调用
 */
internal suspend fun InMeetingView.onWaitingRoomJoined() {
    statusFlow.emit(false)
}
