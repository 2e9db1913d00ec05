/*
 * Supplies the fixed relative sign-in path and ignores the builder and constants it is given.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object SigninPath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(
        builder: URLBuilder, constants: NetworkConstants
    ): String = "home/learn/signin"
}
