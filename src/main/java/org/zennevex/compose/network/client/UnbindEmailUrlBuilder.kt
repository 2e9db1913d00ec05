/*
 * Acts as a URL-building function for one client: invoking it passes the first builder and the
 * constant endpoint path to client.environment.segment.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class UnbindEmailUrlBuilder(private val client: UoocClient) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        appendEndpoint(builder, url)
    }

    private fun appendEndpoint(urlBuilder: URLBuilder, builder: URLBuilder) {
        client.environment.segment(urlBuilder, UnbindEmailPath)
    }
}
