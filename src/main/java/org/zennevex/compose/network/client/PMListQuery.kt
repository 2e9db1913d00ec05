/*
 * Builds the private-message list URL: the client's environment applies PMListPathProvider's path
 * to the builder, then the page and pagesize query parameters are appended.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class PMListQuery(private val client: UoocClient, private val page: Int, private val pageSize: Int) :
    ((URLBuilder, URLBuilder) -> Unit) {
    override operator fun invoke(builder: URLBuilder, url: URLBuilder) = builder.appendPagingQuery(url)
    private fun URLBuilder.appendPagingQuery(url: URLBuilder) {
        client.environment.segment(this, PMListPathProvider)
        parameters.append("page", page.toString())
        parameters.append("pagesize", pageSize.toString())
    }
}
