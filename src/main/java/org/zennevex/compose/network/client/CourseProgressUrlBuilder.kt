/*
 * Fills a URL builder for the course-progress request: the path comes from
 * CourseProgressPathProvider, resolved within uoocClient.environment, and cid is added as a query
 * parameter.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class CourseProgressUrlBuilder(private val uoocClient: UoocClient, private val cid: Int) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, urlBuilder: URLBuilder) {
        with(uoocClient.environment) {
            builder.segment(CourseProgressPathProvider)
            builder.parameters.append("cid", "$cid")
        }
    }
}
