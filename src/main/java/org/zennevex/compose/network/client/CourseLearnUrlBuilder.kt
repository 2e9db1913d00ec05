/*
 * Builds the course learn URL by appending the fixed path within the client environment's scope
 * and adding the course id as the "cid" query parameter.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class CourseLearnUrlBuilder(
    private val uoocClient: UoocClient,
    private val courseId: Int,
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        with(uoocClient.environment) {
            builder.segment(CourseLearnPath)
        }
        builder.parameters.append("cid", courseId.toString())
    }
}
