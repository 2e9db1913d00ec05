/*
 * Supplies the fixed relative path of the course info endpoint, ignoring both arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

internal object CourseInfoPath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "home/course/info"
    }
}
