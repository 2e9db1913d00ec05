/*
 * Builds a request URL by taking the client environment's base URL and setting its path to the
 * chat endpoint for the given chatId.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import io.ktor.http.path
import io.ktor.http.takeFrom

internal class ChatPathUrlBuilder(
    private val uoocClient: UoocClient,
    private val chatId: String
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        builder.takeFrom(uoocClient.environment.baseUrl).path(
            "app/chat/id/${chatId}"
        )
    }
}
