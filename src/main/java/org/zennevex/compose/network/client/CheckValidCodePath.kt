/*
 * Supplies the fixed relative path user/checkCode, regardless of the builder and constants passed
 * in.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object CheckValidCodePath : (URLBuilder, NetworkConstants) -> String {

    override fun invoke(
        builder: URLBuilder,
        constants: NetworkConstants
    ) = "user/checkCode"

}
