/*
 * Builds the course dialog id URL: the client's environment applies CourseDialogIdPath to the
 * builder, and then courseId is appended as the course_id query parameter.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class UrlBuilderForCourseDialogId(
    private val client: UoocClient,
    private val courseId: String,
) : (URLBuilder, URLBuilder) -> Unit {
    fun buildUrl(builder: URLBuilder, e: URLBuilder) {
        client.environment.segment(builder, CourseDialogIdPath)
        builder.parameters.append("course_id", courseId)
    }

    override fun invoke(builder: URLBuilder, e: URLBuilder) {
        buildUrl(builder, e)
    }
}
