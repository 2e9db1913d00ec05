/*
 * Adds the cancel-account path to a URL builder through the client's environment, and the second
 * builder argument is ignored.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class CancelAccountSegment(
    private val client: UoocClient,
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(urlBuilder: URLBuilder, builder: URLBuilder) {
        client.environment.segment(urlBuilder, UoocClientCancelAccountPath)
    }
}
