/*
 * On timeout, sends handle(25) only if the shared flag shows no earlier handling.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import kotlin.jvm.internal.Ref

class MeetingEndTimeoutListener(private val alreadyHandled: Ref.BooleanRef,
                                private val moduleView: InMeetingToolbarModuleView) : () -> Unit {

    override fun invoke() {
        if (!alreadyHandled.element) {
            moduleView.viewModelOrNull()?.handle(25)
        }
        // Cleared in both cases, so the next round starts unhandled.
        alreadyHandled.element = false
    }
}
