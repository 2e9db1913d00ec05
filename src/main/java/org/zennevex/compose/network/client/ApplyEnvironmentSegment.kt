package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

// Points the request URL at the login endpoint of the client's environment
class ApplyEnvironmentSegment(private val client: UoocClient) : (URLBuilder, URLBuilder) -> Unit {
    /**
     * The url argument is ignored; only builder is changed.
     */
    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        client.environment.segment(builder, UserLoginPath)
    }
}
