/*
 * Runs initApplet on the uoocDispatchers io dispatcher, returning only after it and its child task
 * finish.
 */
package org.zennevex.compose.data.repository

import android.content.Context
import kotlinx.coroutines.withContext
import org.zennevex.compose.base.AppDelegate
import org.zennevex.compose.core.uoocDispatchers

internal suspend fun initAppletOnIo(
    appDelegate: AppDelegate,
    repository: UoocRepositoryImpl,
    context: Context
) = withContext(uoocDispatchers.io) {
    initApplet(appDelegate, repository, context)
}
