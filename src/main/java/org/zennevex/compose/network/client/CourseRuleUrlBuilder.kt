/*
 * Builds the course-rule URL by letting the client's environment apply CourseRuleSegment to the
 * builder, then appending the course id as the last path segment.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

class CourseRuleUrlBuilder(private val client: UoocClient, private val courseId: Int) {

    fun buildCourseRuleUrl(environment : URLBuilder, urlBuilder: URLBuilder) {
        client.environment.segment(environment, CourseRuleSegment)
        environment.appendPathSegments(courseId.toString())
    }

}
