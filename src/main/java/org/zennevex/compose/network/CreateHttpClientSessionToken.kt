package org.zennevex.compose.network

import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.data.repository.UoocRepository

/**
 * Looks up the session on every call; yields null when none is stored.
 */
fun createSessionTokenProvider(repository: UoocRepository): suspend CoroutineScope.() -> String? = {
    repository.getSession()?.token
}
