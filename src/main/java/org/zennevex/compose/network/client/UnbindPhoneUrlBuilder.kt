/*
 * Has the client's environment add UnbindPhonePath to the first URLBuilder; the second builder is
 * ignored.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class UnbindPhoneUrlBuilder(
    private val uoocClient: UoocClient
): (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(env: URLBuilder, builder: URLBuilder) {
        uoocClient.environment.segment(env, UnbindPhonePath)
    }
}
