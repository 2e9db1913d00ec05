/*
 * Suspends until cancelled, turning reads of the current meeting state into a flow and passing
 * each distinct value to MeetingListener.
 */
package org.zennevex.compose.data.repository

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun watchMeeting(repository: UoocRepositoryImpl) {
    // 监听
    snapshotFlow { repository.tencentMeeting.value }
        .distinctUntilChanged()
        .collect(MeetingListener(repository))
}
