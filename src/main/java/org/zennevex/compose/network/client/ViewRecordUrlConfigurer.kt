/*
 * Turns an SdykClient into a ktor URL block that builds the viewing-record URL for the client's
 * current environment through ViewRecordPath.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

class ViewRecordUrlConfigurer(private val client: SdykClient) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, urlBuilder: URLBuilder) {
        configureUrl(builder, urlBuilder)
    }

    fun configureUrl(builder: URLBuilder, urlBuilder: URLBuilder) {
        client.buildUrl(
            client.environment,
            builder,
            ViewRecordPath
        )
    }
}
