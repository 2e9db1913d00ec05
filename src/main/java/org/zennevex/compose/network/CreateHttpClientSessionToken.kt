package org.zennevex.compose.network

import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.data.repository.UoocRepository

/**
 * Looks up the session on every call; yields null when none is stored.
 */
fun createSessionTokenProvider(repository: UoocRepository): suspend CoroutineScope.() -> String? = {
    repository.getSession()?.token
}

/**
 * The token the clients attach to a request to their own server, or null when nobody is signed in.
 */
suspend fun loadToken(repository: UoocRepository): String? =
    kotlinx.coroutines.coroutineScope { createSessionTokenProvider(repository)(this) }
