/*
 * Path function that always returns the fixed relative path user/sendCode and ignores both of its
 * arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

object SendCodeSegment : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(
        builder: URLBuilder,
        networkConstants: NetworkConstants
    ): String {
        return "user/sendCode"
    }

}
