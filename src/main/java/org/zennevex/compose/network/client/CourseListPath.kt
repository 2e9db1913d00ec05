/*
 * Returns the fixed relative course-list path, ignoring both its builder and constants arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

object CourseListPath : (URLBuilder, SdykNetworkConstants) -> String {

    override fun invoke(builder: URLBuilder, constants: SdykNetworkConstants): String {
        return "api/app/course/list"
    }
}
