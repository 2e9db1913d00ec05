/*
 * Watches the current meeting. When it becomes null, any pending meeting is logged out and then
 * the pending slot is cleared. Non-null values are ignored.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.data.di.module.TencentMeeting

internal class MeetingListener(private val repository: UoocRepositoryImpl) :
    FlowCollector<TencentMeeting?> {
    private suspend fun onMeetingChanged(value: TencentMeeting?) {
        if (value == null) {
            val meeting = repository.pendingTencentMeeting.value
            if (meeting != null) {
                meeting.logout()
            }
            // Cleared even when nothing was pending.
            repository.pendingTencentMeeting.value = null
        }
    }

    override suspend fun emit(value: TencentMeeting?) {
        onMeetingChanged(value)
    }

}
