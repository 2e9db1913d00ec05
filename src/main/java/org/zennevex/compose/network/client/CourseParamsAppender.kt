/*
 * Prepares the URL for the course list request. It hands the builder and CourseListSegment to the
 * client environment's segment call, then appends type, learn status, page and page size as query
 * parameters.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

class CourseParamsAppender(
    private val client: UoocClient,
    private val type:String,
    private val learnStatus:String,
    private val page:Int,
    private val pageSize:Int
):(URLBuilder, URLBuilder)->Unit {
    /**
     * Only the first builder is modified; the second URLBuilder argument is ignored.
     */
    override fun invoke(builder: URLBuilder, url: URLBuilder) = builder.appendCourseParams()

    private fun URLBuilder.appendCourseParams(){
        client.environment.segment(
            this,
            CourseListSegment
        )
        parameters.append("type", type)
        parameters.append("learn_status", learnStatus)
        parameters.append("page", page.toString())
        parameters.append("pagesize", pageSize.toString())
    }
}
