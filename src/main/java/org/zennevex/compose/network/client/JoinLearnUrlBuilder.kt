/*
 * Appends the join-learn path segment to the request URL within the client environment scope;
 * current is unused.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class JoinLearnUrlBuilder(private val uoocClient: UoocClient) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(urlBuilder: URLBuilder, current: URLBuilder) {
        with(uoocClient.environment) {
            urlBuilder.segment(JoinLearnPath)
        }
    }
}
