/*
 * Supplies the fixed item-analysis endpoint path; both arguments are ignored, so the result never
 * varies.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal object ItemAnalysisPath : (URLBuilder, SdykNetworkConstants) -> String {
    override fun invoke(
        base: URLBuilder,
        api: SdykNetworkConstants
    ): String {
        return "api/app/microCourse/itemAnalysis"
    }
}
