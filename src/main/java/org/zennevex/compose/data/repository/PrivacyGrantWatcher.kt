/*
 * Watches the privacy-grant flag of the repository's current tencentMeeting and ignores nulls and
 * repeated values. If a meeting is present, it becomes pendingTencentMeeting and recheckMeeting
 * runs on the io dispatcher. If none is present, the check job is cancelled and the pending
 * meeting is logged out and cleared.
 */
package org.zennevex.compose.data.repository

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal class PrivacyGrantWatcher(private val repository: UoocRepositoryImpl) {
    // Reacts to privacy-grant changes: checks the current meeting, or logs out the pending one when it is gone.
    suspend fun watch() {
        // This yields null when either the meeting or its flag is missing, so filterNotNull drops
        // those emissions.
        snapshotFlow { repository.tencentMeeting.value?.isPrivacyNeedGrant?.value }
            .filterNotNull()
            .distinctUntilChanged()
            .collect { grant ->
                val meeting = repository.tencentMeeting.value
                if (meeting != null) {
                    repository.pendingTencentMeeting.value = meeting
                    repository.coroutineScope.launch {
                        withContext(uoocDispatchers.io) {
                            recheckMeeting(repository, meeting)
                        }
                    }
                } else {
                    // Cancelling before nulling keeps a running check from being left without a
                    // reference.
                    repository.meetingCheckJob?.cancel()
                    repository.meetingCheckJob = null
                    repository.pendingTencentMeeting.value?.logout()
                    repository.pendingTencentMeeting.value = null
                }
            }
    }
}
