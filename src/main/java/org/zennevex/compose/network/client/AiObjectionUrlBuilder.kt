/*
 * Lets a request URL be set up by the client environment's segment step: invoke only forwards to
 * applySegment, which passes the first builder and AiObjectionSegment.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

class AiObjectionUrlBuilder(
    private val client: UoocClient
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(urlBuilder: URLBuilder, builder: URLBuilder) {
        applySegment(urlBuilder, builder)
    }

    fun applySegment(urlBuilder: URLBuilder, builder: URLBuilder) {
        client.environment.segment(
            urlBuilder,
            AiObjectionSegment
        )
    }
}
