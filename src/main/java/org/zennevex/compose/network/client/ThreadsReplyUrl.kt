/*
 * Appends the thread reply path segment through the client environment's segment method and
 * ignores the second builder.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class ThreadsReplyUrl(private val uoocClient: UoocClient) : (URLBuilder, URLBuilder) -> Unit {
    private fun URLBuilder.appendSegment() {
        uoocClient.environment.segment(this, ThreadsReplyPathSegment)
    }

    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        builder.appendSegment()
    }
}
