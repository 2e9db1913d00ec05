package com.tencent.wemeet.sdk.event

/**
 * 会议状态变化事件
 */
class MeetingStateEvent(
    val inMeeting: Boolean,
    val inWaitingRoom: Boolean,
    val inInviteList: Boolean
)
