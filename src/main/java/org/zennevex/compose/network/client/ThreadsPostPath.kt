/*
 * Returns the fixed relative path of the thread-posting endpoint, ignoring both of its arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

internal object ThreadsPostPath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(urlBuilder: URLBuilder, constants: NetworkConstants): String {
        return "Home/threads/post"
    }
}
