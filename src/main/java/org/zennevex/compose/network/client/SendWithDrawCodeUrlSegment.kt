/*
 * Builds the verify-code URL by passing VerifyCodePath to the client environment's segment,
 * ignoring the second builder.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class SendWithDrawCodeUrlSegment(private val client: UoocClient) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, it: URLBuilder) {
        client.environment.segment(builder, VerifyCodePath)
    }
}
