/*
 * Fills a URL builder for task info: the environment applies the path segment, then tid becomes a
 * query parameter.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class TaskInfoUrlBuilder(
    private val client: UoocClient,
    private val tid: Int
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        client.environment.segment(builder, TaskInfoPathSegment)
        builder.parameters.append("tid", tid.toString())
    }


}
