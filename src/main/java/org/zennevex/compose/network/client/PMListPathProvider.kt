/*
 * Supplies the fixed relative path of the private-message dialog list, whatever URL builder and
 * constants are passed.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object PMListPathProvider : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(url: URLBuilder, constants: NetworkConstants): String = "home/message/getPriDialogList"
}
