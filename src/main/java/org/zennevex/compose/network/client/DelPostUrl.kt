/*
 * Configures a request URL by passing the builder and DelPostPath to segment within the client's
 * environment.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class DelPostUrl(private val client: UoocClient): (URLBuilder, URLBuilder) -> Unit {
    override operator fun invoke(builder: URLBuilder, current: URLBuilder) {
        with(client.environment) {
            segment(builder, DelPostPath)
        }
    }
}
