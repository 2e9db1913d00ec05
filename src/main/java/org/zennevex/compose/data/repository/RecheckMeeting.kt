/*
 * Cancels and clears any running meeting check and waits 500 ms. It then calls checkMeeting only
 * if isPrivacyNeedGrant is true and info is non-null.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.delay
import org.zennevex.compose.data.di.module.TencentMeeting

suspend fun recheckMeeting(repository: UoocRepositoryImpl, meeting: TencentMeeting) {
    repository
        .meetingCheckJob
        ?.cancel()
    repository.meetingCheckJob = null
    delay(500)
    meeting
        .isPrivacyNeedGrant
        .let {
            if (it.value && repository.info().value != null) {
                println("被授权了  setPrivacyGranted checkMeeting")
                repository.checkMeeting()
            }
        }
}
