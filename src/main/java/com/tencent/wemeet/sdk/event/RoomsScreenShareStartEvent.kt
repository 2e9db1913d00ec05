package com.tencent.wemeet.sdk.event

/**
 * Rooms 会中开始共享屏幕
 */
class RoomsScreenShareStartEvent
