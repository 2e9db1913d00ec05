/*
 * Returns the fixed relative path api/app/my/info, ignoring the URL builder and constants it is
 * given.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal object SdykPersonalInfoPath : (URLBuilder, SdykNetworkConstants) -> String {
    override fun invoke(
        builder: URLBuilder,
        constants: SdykNetworkConstants,
    ): String {
        return "api/app/my/info"
    }
}
