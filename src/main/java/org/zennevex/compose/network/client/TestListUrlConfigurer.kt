/*
 * Builds the test-list URL: the environment applies TestListPathSegment, then cid, page and
 * pagesize query parameters follow.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

class TestListUrlConfigurer(
    private val uoocClient: UoocClient,
    private val cid: Int,
    private val page: Int,
    private val pageSize: Int,
) {
    fun applyRequestParams(builder: URLBuilder, urlBuilder: URLBuilder) {
        uoocClient.environment.segment(builder, TestListPathSegment)
        // append adds rather than replaces, so reusing one builder repeats each parameter.
        builder.parameters.append("cid", cid.toString())
        builder.parameters.append("page", page.toString())
        builder.parameters.append("pagesize", pageSize.toString())
    }

}
