package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

// Builds the course info URL: environment path segment plus the "cid" query parameter
internal class CourseInfoUrlConfigurer(private val uoocClient: UoocClient, private val cid: Int) :
    (URLBuilder, URLBuilder) -> Unit {
    /**
     * Only the first builder is changed; the second argument is ignored. The environment supplies
     * the path segment and cid is added as a query parameter.
     */
    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        uoocClient.environment.segment(builder, CourseInfoPath)
        builder.parameters.append("cid", "$cid")
    }
}
