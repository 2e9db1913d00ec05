/*
 * Returns the fixed relative path for the announcement list and ignores both the builder and the
 * constants.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object AnnounceListPath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "home/announce/list"
    }
}
