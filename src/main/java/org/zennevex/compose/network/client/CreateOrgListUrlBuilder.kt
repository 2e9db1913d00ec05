/*
 * Passes the first builder and CreateOrgListPathSegment to client.environment.segment; the second
 * builder is never read.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class CreateOrgListUrlBuilder(private val client: UoocClient) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(builder: URLBuilder, unused: URLBuilder) {
        client.environment.segment(builder, CreateOrgListPathSegment)
    }

}
