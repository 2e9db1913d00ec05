/*
 * Supplies the fixed relative path home/course/joinLearn and ignores both the URL builder and the
 * constants arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object JoinLearnPath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(urlBuilder: URLBuilder, constants: NetworkConstants): String {
        return "home/course/joinLearn"
    }
}
