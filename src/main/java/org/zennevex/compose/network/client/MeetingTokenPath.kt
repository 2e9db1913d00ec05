/*
 * Returns the fixed meeting-token endpoint path, ignoring the URL builder and network constants
 * passed in.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal object MeetingTokenPath : (URLBuilder, SdykNetworkConstants) -> String {
    override fun invoke(
        builder: URLBuilder,
        constants: SdykNetworkConstants,
    ): String = "api/app/tencentmeeting/sdk/token"
}
