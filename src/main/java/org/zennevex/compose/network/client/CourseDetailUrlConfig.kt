/*
 * Fills in a request URL: the client's buildUrl applies its environment and the fixed path
 * supplier, then the course id and term code are appended as query parameters.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class CourseDetailUrlConfig(
    private val sdykClient: SdykClient,
    private val courseId: Int,
    private val termCode: String,
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        sdykClient.buildUrl(sdykClient.environment, builder, CourseDetailPath)
        builder.parameters.append("courseId", "$courseId")
        builder.parameters.append("termCode", "$termCode")
    }
}
