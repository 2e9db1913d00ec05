/*
 * Returns a constant relative endpoint path, ignoring both the URL builder and the constants it
 * receives.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object UnbindEmailPath : (URLBuilder, NetworkConstants) -> String {

    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String = "home/member/clearEmail"
}
