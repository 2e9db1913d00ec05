/*
 * Serves as the meeting-token request's URL block, passing the first builder, the client's
 * environment and MeetingTokenPath to the client's buildUrl.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class MeetingTokenUrlConfigurer(private val client: SdykClient) :
    (URLBuilder, URLBuilder) -> Unit {
    override operator fun invoke(
        builder: URLBuilder,
        urlBuilder: URLBuilder,
    ) {
        client.buildUrl(
            client.environment,
            builder,
            MeetingTokenPath,
        )
    }
}
