/*
 * Supplies the URL block for the time request by having the client build the target URL from its
 * current environment and SynchronisedTimeUrlPath.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class SynchronisedTimeUrlConfig(
    private val client: SdykClient,
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(builderFromTargetUrl: URLBuilder, builderFromSource: URLBuilder) {
        client.buildUrl(
            environment = client.environment,
            builder = builderFromTargetUrl,
            urlPath = SynchronisedTimeUrlPath
        )
    }
}
