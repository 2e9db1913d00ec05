/*
 * Supplies the fixed course-rule path segment, ignoring both the URL builder and the environment
 * it receives.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

object CourseRuleSegment : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(urlBuilder: URLBuilder, environment: NetworkConstants): String {
        return "app/courseRule/id"
    }
}
