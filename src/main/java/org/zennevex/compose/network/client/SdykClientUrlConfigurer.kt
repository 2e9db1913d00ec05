/*
 * Fills the request URL by delegating to the client's buildUrl with its environment and the fixed
 * majors path, leaving the current builder unused.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class SdykClientUrlConfigurer(private val client: SdykClient) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, current: URLBuilder) {
        client.buildUrl(
            environment = client.environment,
            builder = builder,
            urlPath = MajorsPathResolver,
        )
    }
}
