/*
 * Builds the update-check URL by appending the version segment through the client's environment,
 * then adds a platform parameter: "2" on Android, "1" elsewhere.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.base.isAndroid

internal class CheckUpdateUrlParams(
    private val uoocClient: UoocClient
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, urlBuilder: URLBuilder) {
        uoocClient.environment.segment(builder, AppVersionSegment)
        builder.parameters.append("platform", if (isAndroid()) "2" else "1")
    }
}
