/*
 * Replies with the current session token, or an empty string when there is no session or no token.
 */
package org.zennevex.compose.data.repository

internal suspend fun loginTokenPayload(impl: UoocRepositoryImpl): Pair<Boolean, Map<String, Any>> {
    return true to mapOf("token" to (impl.getSession()?.token ?: ""))
}
