/*
 * Sends a layout type to audioLayoutState; callers must run inside a coroutine.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

suspend fun InMeetingView.emitLayoutType(type: Int) {
    audioLayoutState.emit(type)
}
