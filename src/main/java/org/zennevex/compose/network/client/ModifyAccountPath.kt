/*
 * Supplies the fixed relative path for account modification; the builder and constants are not
 * consulted, so the path never varies.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object ModifyAccountPath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(
        builder: URLBuilder,
        constants: NetworkConstants,
    ): String {
        return "home/member/modifyAccount"
    }
}
