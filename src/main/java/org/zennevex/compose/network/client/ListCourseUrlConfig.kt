/*
 * Builds the course-list URL as the URL block of an HttpRequestBuilder, handing the receiver
 * builder and ListCoursePath to the environment's segment and then appending the paging and filter
 * query parameters.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

class ListCourseUrlConfig(
    private val uoocClient: UoocClient,
    private val page: Int,
    private val pageSize: Int,
    private val category: String,
    private val attribute: String
) : (URLBuilder, URLBuilder) -> Unit {
    /**
     * The builder parameter is never read; all changes go to the receiver.
     */
    private fun URLBuilder.appendQueryParams(builder: URLBuilder) {
        uoocClient.environment.segment(this@appendQueryParams, ListCoursePath)
        // Parameters are appended, not set, so page 2 and pageSize 20 give page=2&pagesize=20.
        parameters.apply {
            append("page", page.toString())
            append("pagesize", pageSize.toString())
            append("category", category)
            append("attribute", attribute)
        }
    }

    override operator fun invoke(builder: URLBuilder, urlBuilder: URLBuilder) {
        builder.appendQueryParams(urlBuilder)
    }
}
