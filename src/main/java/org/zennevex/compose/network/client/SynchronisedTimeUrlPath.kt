/*
 * Resolves the server-time endpoint by returning synchronisedTime from the constants passed in.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal object SynchronisedTimeUrlPath : (URLBuilder, SdykNetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: SdykNetworkConstants): String {
        return constants.synchronisedTime
    }
}
