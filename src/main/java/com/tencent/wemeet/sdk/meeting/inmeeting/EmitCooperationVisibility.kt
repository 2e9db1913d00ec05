package com.tencent.wemeet.sdk.meeting.inmeeting

/**
 * Emits 0 into eventFlow (the cooperation visibility), suspending until the flow accepts the value.
 */
suspend fun InMeetingActivity.emitCooperationVisibility() {
    eventFlow.emit(0)
}
