/*
 * Builds the send URL by passing the first builder and SendPmPathSegment to the client
 * environment's segment call; the second builder is unused.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class SendPmUrlBlock(private val uoocClient: UoocClient) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(self: URLBuilder, value: URLBuilder) {
        uoocClient.environment.segment(self, SendPmPathSegment)
    }
}
