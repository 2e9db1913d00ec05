/*
 * Fills the auth-status request URL by passing the request's URLBuilder and IdentifyInfoSegment to
 * client.environment.segment.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class AuthStatusUrlAppender(private val client: UoocClient) :
    Function2<URLBuilder, URLBuilder, Unit> {
    override fun invoke(builder: URLBuilder, urlBuilder: URLBuilder) {
        client.environment.segment(builder, IdentifyInfoSegment)
    }
}
