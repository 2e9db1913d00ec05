/*
 * Supplies the fixed relative path of the verify-code endpoint and ignores both the URL builder
 * and the constants.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object VerifyCodePath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "home/course/sendVerifyCode"
    }
}
