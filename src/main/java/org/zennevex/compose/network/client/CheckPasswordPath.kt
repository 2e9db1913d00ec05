/*
 * Yields the fixed relative path of the password-check endpoint and ignores the URL builder and
 * constants it is passed.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object CheckPasswordPath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(
        builder: URLBuilder,
        constants: NetworkConstants
    ): String {
        return "home/member/checkPassword"
    }

}
