/*
 * Supplies a fixed majors endpoint path, ignoring both the URL builder and the constants.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal object MajorsPathResolver : (URLBuilder, SdykNetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: SdykNetworkConstants): String {
        return "api/app/course/majors"
    }
}
