/*
 * Returns the same relative course-progress path on every call, whatever builder and constants are
 * passed.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object CourseProgressPathProvider : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "home/course/progress"
    }
}
