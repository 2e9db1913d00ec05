/*
 * Supplies the fixed relative path for the course list request and ignores both arguments it
 * receives.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

object CourseListSegment: (URLBuilder, NetworkConstants)->String{
    override fun invoke(builder: URLBuilder, constants: NetworkConstants) = "home/course/newAppList"
}
