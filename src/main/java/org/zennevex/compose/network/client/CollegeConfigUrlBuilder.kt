/*
 * Builds the college config request URL through the UoocClient's environment. It appends the
 * CollegeConfigPath segment and an include query parameter asking for course package types and
 * course categories.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class CollegeConfigUrlBuilder(
    private val client: UoocClient,
): (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(builder: URLBuilder, urlBuilder: URLBuilder) =
        applyConfigQuery(builder, urlBuilder)

    private fun applyConfigQuery(builder: URLBuilder, urlBuilder: URLBuilder) {
        with(client) {
            environment.segment(builder, CollegeConfigPath)
            builder.parameters.append("include", "course_package_type,course_category")
        }
    }
}
