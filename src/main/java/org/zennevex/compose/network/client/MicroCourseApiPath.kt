/*
 * Returns the fixed relative path "api/app/microCourse", whatever builder and constants it
 * receives.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal object MicroCourseApiPath : (URLBuilder, SdykNetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: SdykNetworkConstants): String =
        "api/app/microCourse"
}
