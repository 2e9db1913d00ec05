/*
 * Switches to the app's IO dispatcher to refresh user info and check the meeting;
 * refreshUserInfoBody launches this after a first load.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal suspend fun syncUserInfoOnIo(repo: UoocRepositoryImpl) {
    withContext(uoocDispatchers.io) {
        repo.refreshUserInfoAndCheckMeeting()
    }
}
