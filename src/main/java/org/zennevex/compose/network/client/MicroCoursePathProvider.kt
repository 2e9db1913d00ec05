/*
 * Supplies a fixed relative path for the micro-course endpoint and ignores both of its arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal object MicroCoursePathProvider : (URLBuilder, SdykNetworkConstants) -> String {

    override fun invoke(builder: URLBuilder, constants: SdykNetworkConstants): String {
    return "api/app/microCourse"
}
}
