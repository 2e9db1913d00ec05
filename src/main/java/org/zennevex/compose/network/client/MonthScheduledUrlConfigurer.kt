/*
 * Acts as the url(...) block for the month request: SdykClient.buildUrl fills the builder from its
 * environment and the monthly path provider, then the month query parameter is appended.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class MonthScheduledUrlConfigurer(
    private val sdyk: SdykClient, private val month: String
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, request: URLBuilder) = with(builder) {
        sdyk.apply { buildUrl(sdyk.environment, builder, MonthlyScheduledPathProvider) }
        parameters.append(name = "month", value = month)
    }
}
