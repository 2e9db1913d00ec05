/*
 * Supplies the fixed relative path user/loginByCode, whatever builder and network constants are
 * passed in.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object LoginByCodePath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(
        builder: URLBuilder,
        constants: NetworkConstants
    ): String {
        return "user/loginByCode"
    }
}
