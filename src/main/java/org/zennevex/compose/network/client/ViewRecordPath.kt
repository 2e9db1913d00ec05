/*
 * Always returns the relative path "api/app/viewing_record", ignoring both arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

object ViewRecordPath : (URLBuilder, SdykNetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: SdykNetworkConstants): String {
        return "api/app/viewing_record"
    }
}
