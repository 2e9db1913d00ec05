/*
 * Suspends the caller while the callback runs on the main dispatcher.
 */
package org.zennevex.compose.component

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal suspend fun runCallbackOnMain(callback: () -> Unit) = withContext(uoocDispatchers.main) {
    runCallback(callback)
}
