/*
 * Builds a provider that returns the repository session's token, or null without a session.
 */
package org.zennevex.compose.network

import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.data.repository.UoocRepository

fun createSpecialSessionTokenProvider(repository: UoocRepository): suspend CoroutineScope.() -> String? = {
    repository.getSession()?.token
}
