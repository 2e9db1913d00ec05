/*
 * Supplies the fixed relative path of the quit-course endpoint and ignores both the URL builder
 * and the constants it is given.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object QuitCourseUrlPath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(
        currentURLBuilder: URLBuilder,
        constants: NetworkConstants
    ): String {
        return "home/course/quitCourse"
    }
}
