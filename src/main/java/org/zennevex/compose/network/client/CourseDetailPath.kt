/*
 * Returns a fixed relative endpoint path and ignores both arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal object CourseDetailPath : (URLBuilder, SdykNetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: SdykNetworkConstants): String = "api/app/course/detail"
}
