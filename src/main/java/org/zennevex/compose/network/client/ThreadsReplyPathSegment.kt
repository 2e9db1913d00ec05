/*
 * Returns a fixed reply path segment and ignores both the URL builder and the environment passed
 * in.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

internal object ThreadsReplyPathSegment : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, environment: NetworkConstants) = "Home/threads/reply"
}
