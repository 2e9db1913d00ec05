/*
 * Emits null to the audio layout state; call only from a coroutine.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

internal suspend fun InMeetingView.hideAudioLayoutIfNeeded() {
    audioLayoutState.emit(null)
}
