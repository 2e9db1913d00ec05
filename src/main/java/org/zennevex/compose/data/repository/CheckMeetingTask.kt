/*
 * Entry point of the meeting check. It moves the work onto the io dispatcher and runs
 * CheckMeetingTaskInner there.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.di.module.TencentMeeting
import org.zennevex.compose.data.di.module.TencentMeetingErrorCode

internal class CheckMeetingTask(
    private val deferred: CompletableDeferred<Pair<TencentMeetingErrorCode, String>>,
    private val impl: UoocRepositoryImpl,
    private val meeting: TencentMeeting
) {
    /**
     * The caller suspends until the chain finishes. The outcome is read from the deferred, not
     * from this return value.
     */
    suspend operator fun invoke() = withContext(uoocDispatchers.io) {
        CheckMeetingTaskInner(deferred = deferred, impl = impl, meeting = meeting).invoke()
    }
}
