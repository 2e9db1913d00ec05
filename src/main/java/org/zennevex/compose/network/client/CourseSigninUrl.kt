/*
 * Adapts the client's environment into a URL-builder block that adds the sign-in path segment.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class CourseSigninUrl(private val uoocClient: UoocClient) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, builder1: URLBuilder) {
        uoocClient.environment.segment(builder, SigninPath)
    }

}
