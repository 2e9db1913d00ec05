/*
 * Supplies the fixed relative path for the course learn request, ignoring both its receiver and
 * its argument.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal val CourseLearnPath: URLBuilder.(NetworkConstants) -> String = {
    "home/learn/getCourseLearn"
}
