/*
 * Acts as a URL-building block: invoking it passes the current builder and QuitCourseUrlPath to
 * the client environment's segment call and ignores the second builder.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class QuitCourseUrlSegment(private val uooc: UoocClient) :
    (URLBuilder, URLBuilder) -> Unit {

    fun applySegment(currentURLBuilder: URLBuilder,URLBuilder: URLBuilder){
        uooc.environment.segment(currentURLBuilder, QuitCourseUrlPath)
    }

    override fun invoke(currentURLBuilder: URLBuilder, URLBuilder: URLBuilder) {
        applySegment(currentURLBuilder,URLBuilder)
    }
}
