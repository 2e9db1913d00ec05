/*
 * Delegates URL building to the client's environment, passing the builder and the login-by-code
 * path object.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import kotlin.Unit

internal class LoginByCodeEnvironmentUrl(
    private val client: UoocClient
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, urlBuilder: URLBuilder) {
        client.environment.segment(builder, LoginByCodePath)
    }

}
