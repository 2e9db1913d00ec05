package com.tencent.wemeet.sdk.event

/**
 * 等候室打开状态变化事件
 */
class WaitingRoomOpenEvent(
    val openWaitingRoom: Boolean
)
