/*
 * Configures the announcement-list URL: passes the builder with AnnounceListPath to the client
 * environment's segment, then appends page, pagesize and cate as query parameters.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class AnnounceUrlBuilder(private val client: UoocClient, private val page: Int, private val pageSize: Int, private val cate: Int) :
    (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, builder1: URLBuilder) {
        client.environment.segment(builder, AnnounceListPath)
        builder.parameters.append("page", page.toString())
        builder.parameters.append("pagesize", pageSize.toString())
        builder.parameters.append("cate", cate.toString())
    }
}
