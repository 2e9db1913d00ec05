/*
 * Serves as a two-URLBuilder function that passes only the first builder, the client's environment
 * and MarkVideoLearnUrl to the client's buildUrl.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class MarkVideoLearnUrlConfigurer(private val client: SdykClient) :
    (
        URLBuilder,
        URLBuilder,
    ) -> Unit {
    override operator fun invoke(
        builder: URLBuilder,
        urlBuilder: URLBuilder,
    ) {
        client.buildUrl(
            client.environment,
            builder,
            MarkVideoLearnUrl,
        )
    }
}
