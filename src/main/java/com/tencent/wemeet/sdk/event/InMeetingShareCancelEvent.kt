package com.tencent.wemeet.sdk.event

/**
 * 会中共享被取消
 */
class InMeetingShareCancelEvent
