/*
 * Fills the request URL inside Ktor's url block: buildUrl applies the client's environment and
 * ItemAnalysisPath, and then both ids follow as path segments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

internal class ItemAnalysisUrlBuilder(
    // 传递构造参数
    private val client: SdykClient,
    private val primaryId: Int,
    private val secondaryId: Int
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(
        base: URLBuilder,
        api: URLBuilder
    ) {
        client.buildUrl(
            environment = client.environment,
            builder = base,
            urlPath = ItemAnalysisPath
        )
        // primaryId goes before secondaryId, so ids 12 and 7 append /12/7.
        base.appendPathSegments(primaryId.toString())
        base.appendPathSegments(secondaryId.toString())
    }
}
