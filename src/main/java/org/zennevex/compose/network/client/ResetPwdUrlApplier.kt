/*
 * On invocation, calls the client environment's segment with the first builder and
 * ResetPwdSegment; the second builder is never used.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class ResetPwdUrlApplier(private val client: UoocClient) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, builder: URLBuilder) = applySegment(url, builder)

    private fun applySegment(app: URLBuilder, builder: URLBuilder) {
        with(client.environment) {
            segment(app, ResetPwdSegment)
        }
    }
}
