/*
 * Builds the score view URL: the client's environment applies ViewScorePath to the builder, then
 * tid is appended as a query parameter.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class ViewScoreUrlBuilder(
    private val client: UoocClient, private val tid: Int
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, other: URLBuilder) {
        client.environment.segment(builder, ViewScorePath)
        builder.parameters.append("tid", tid.toString())
    }
}
