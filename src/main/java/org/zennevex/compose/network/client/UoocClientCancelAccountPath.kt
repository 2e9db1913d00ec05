/*
 * Supplies the fixed relative path "user/frozen" for cancel-account requests and ignores both the
 * URL builder and the constants.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object UoocClientCancelAccountPath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(urlBuilder: URLBuilder, constants: NetworkConstants): String = "user/frozen"
}
