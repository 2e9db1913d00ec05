/*
 * Supplies the fixed relative path for the course-list request and ignores both the URL builder
 * and the constants it receives.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

object ListCoursePath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "course/listNewApp"
    }
}
