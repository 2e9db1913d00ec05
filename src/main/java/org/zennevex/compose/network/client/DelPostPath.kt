/*
 * Supplies the fixed relative path "Home/threads/del_post" and ignores the builder and constants
 * it is given.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object DelPostPath: (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "Home/threads/del_post"
    }
}
