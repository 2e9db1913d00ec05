/*
 * Appends the thread-posting path to a URL by passing ThreadsPostPath to the client environment's
 * segment function.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

/**
 * 构建请求路径
 */
internal class ThreadsPostUrlSegment(
    private val uoocClient: UoocClient
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, urlBuilder: URLBuilder) {
        uoocClient.environment.segment(builder, path = ThreadsPostPath)
    }
}
