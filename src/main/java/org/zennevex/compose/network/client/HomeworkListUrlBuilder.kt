/*
 * Serves as the request's url block: it adds the homework list path through the client
 * environment's segment and appends cid as a query parameter.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class HomeworkListUrlBuilder(
    val uoocClient: UoocClient,
    val cid: Int,
) : (URLBuilder, URLBuilder) -> Unit {
    fun applyRequestParams(builder: URLBuilder, urlBuilder: URLBuilder) {
        uoocClient.environment.segment(builder, HomeworkListPath)
        builder.parameters.append("cid", cid.toString())
    }

    override operator fun invoke(builder: URLBuilder, url: URLBuilder) {
        applyRequestParams(builder, url)
    }
}
