/*
 * Supplies the fixed relative path "user/resetPwd" as a segment function and ignores both of its
 * arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object ResetPwdSegment : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(url: URLBuilder, config: NetworkConstants): String = "user/resetPwd"
}
