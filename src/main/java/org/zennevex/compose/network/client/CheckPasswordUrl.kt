/*
 * Sets the password-check path on a request URL by passing the first builder and CheckPasswordPath
 * to the client environment's segment function.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class CheckPasswordUrl(
    private val client: UoocClient,
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        applyPath(builder, url)
    }

    private fun applyPath(builder: URLBuilder, url: URLBuilder) {
        client.environment.segment(builder, CheckPasswordPath)
    }
}
