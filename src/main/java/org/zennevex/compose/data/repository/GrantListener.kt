/*
 * Collects a Boolean flow and, on each true value, launches two separate coroutines in the
 * repository's scope, one for grantPrivacy and one for initAppletOnIo. A false value does nothing,
 * so work already started is never undone.
 */
package org.zennevex.compose.data.repository

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.zennevex.compose.base.AppDelegate

internal class GrantListener(
    private val repository: UoocRepositoryImpl,
    private val appDelegate: AppDelegate,
    private val context: Context
) :
    FlowCollector<Boolean> {

    private suspend fun onGrantChanged(granted: Boolean) {
        if (granted) {
            println("被授权了")
            // Launched apart from the next job, so the two run concurrently and a failure here is
            // not awaited by emit.
            repository.coroutineScope.launch { grantPrivacy(repository, context) }
            repository
                .coroutineScope
                .launch {
                    initAppletOnIo(
                        appDelegate = appDelegate,
                        repository = repository,
                        context = context
                    )
                }
        }
    }

    override suspend fun emit(value: Boolean) {
        onGrantChanged(value)
    }

}
