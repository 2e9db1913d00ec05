package com.tencent.wemeet.sdk.meeting.inmeeting

/**
 * Publishes the picture-in-picture state to collectors of isInPipMode, suspending if the flow
 * cannot take it yet.
 */
suspend fun InMeetingActivity.emitPipMode(inPipMode: Boolean) {
    isInPipMode.emit(inPipMode)
}
