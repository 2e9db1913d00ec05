/*
 * Wraps CheckValidCodePath as the two-builder function that the handler passes to url(). Each call
 * has the client's environment apply that path to the first builder.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

/**
 * url builder for [CheckValidCodePath]
 */
internal class CheckValidCodeUrlBuilder(private val client: UoocClient) : (URLBuilder, URLBuilder) -> Unit {

    fun applyEnvironmentSegment(builder: URLBuilder, urlBuilder: URLBuilder) {
        client.environment.segment(builder, CheckValidCodePath)
    }

    override fun invoke(builder: URLBuilder, urlBuilder: URLBuilder) = applyEnvironmentSegment(builder, urlBuilder)

}
