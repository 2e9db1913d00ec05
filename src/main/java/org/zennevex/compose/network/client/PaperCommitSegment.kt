/*
 * Works as a URL-building block that gives the target builder and PaperCommitPath to the client
 * environment's segment function, so the commit path is set in one place.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class PaperCommitSegment(private val client: UoocClient) : (URLBuilder, URLBuilder) -> Unit {

    private fun URLBuilder.applyCommitSegment(baseUrl: URLBuilder) {
        client.environment.segment(this, PaperCommitPath)
    }

    override fun invoke(builder: URLBuilder, baseUrl: URLBuilder) {
        builder.applyCommitSegment(baseUrl)
    }
}
