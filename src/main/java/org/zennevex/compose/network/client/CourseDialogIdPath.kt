/*
 * Returns the constant course dialog id endpoint path and ignores both the URL builder and
 * constants arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object CourseDialogIdPath : Function2<URLBuilder, NetworkConstants, String> {
    override fun invoke(mobile: URLBuilder, constants: NetworkConstants): String {
        return "home/message/getCourseDialogId"
    }
}
