package com.tencent.wemeet.sdk.meeting.inmeeting

/**
 * Emits 0 into cooperationVisibility, suspending until the flow accepts the value.
 */
suspend fun InMeetingActivity.emitCooperationVisibility() {
    cooperationVisibility.emit(0)
}
