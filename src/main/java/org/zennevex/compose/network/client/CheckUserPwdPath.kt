/*
 * Supplies the fixed relative path "user/checkUserPwd" and ignores both the URL builder and the
 * constants it receives.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object CheckUserPwdPath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "user/checkUserPwd"
    }
}
