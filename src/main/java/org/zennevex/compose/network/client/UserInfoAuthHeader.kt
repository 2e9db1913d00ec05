/*
 * Header block for the user-info request that sets a Bearer Authorization header from the login
 * token.
 */
package org.zennevex.compose.network.client

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import org.zennevex.compose.models.LoginResp

internal class UserInfoAuthHeader(
    private val loginResp: LoginResp,
) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.run {
            // Removing first leaves only one Authorization value, even if one was already set.
            remove(HttpHeaders.Authorization)
            append(HttpHeaders.Authorization, "Bearer ${loginResp.token}")
        }
    }
}
