/*
 * Returns the fixed relative user-info path and ignores both the URL builder and the constants.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object UserInfoPathProvider : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(urlBuilder: URLBuilder, constants: NetworkConstants): String =
        "home/member/user"
}
