/*
 * Builds the user-info URL by passing the request builder and UserInfoPathProvider to the
 * environment's segment, while the second builder goes unused.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class UserInfoUrlAppender(
    private val uoocClient: UoocClient,
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(requestUrl: URLBuilder, client: URLBuilder) {
        uoocClient.environment.segment(requestUrl, UserInfoPathProvider)
    }
}
