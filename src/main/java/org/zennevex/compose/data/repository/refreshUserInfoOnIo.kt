/*
 * Runs refreshUserInfoBody on the app's IO dispatcher, so the session lookup and client calls stay
 * off the caller's thread.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal suspend fun refreshUserInfoOnIo(
    onStatus: (String) -> Unit,
    repo: UoocRepositoryImpl,
    onDone: () -> Unit
) {
    withContext(uoocDispatchers.io) {
        refreshUserInfoBody(onStatus, repo, onDone)
    }
}
