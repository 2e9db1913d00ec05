package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

// Appends the feedback endpoint path to the request URL.
internal class FeedbackUrlSegment(val uoocClient: UoocClient) :
    (URLBuilder, URLBuilder) -> Unit {

    /**
     * The path comes from appCreate, applied by the client's environment.
     */
    private fun applyPath(builder: URLBuilder) {
        uoocClient.environment.segment(builder, appCreate)
    }

    /**
     * appBuilder is ignored; only the request builder receives the path.
     */
    override fun invoke(builder: URLBuilder, appBuilder: URLBuilder) {
        applyPath(builder)
    }
}
