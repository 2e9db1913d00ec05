package com.tencent.wemeet.sdk.meeting.inmeeting

/**
 * Publishes the picture-in-picture state to collectors of stateFlow, suspending if the flow
 * cannot take it yet.
 */
suspend fun InMeetingActivity.emitPipMode(inPipMode: Boolean) {
    stateFlow.emit(inPipMode)
}
