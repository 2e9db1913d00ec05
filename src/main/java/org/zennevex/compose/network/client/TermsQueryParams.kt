/*
 * Adds the base URL and path for the terms endpoint, then examType, plus level and teachingPlanId
 * when present.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

class TermsQueryParams(
    private val client: SdykClient,
    private val examType: Int,
    private val level: Int?,
    private val teachingPlanId: Int?
) {
    fun applyQueryParams(url: URLBuilder, builder: URLBuilder) {
        // buildUrl runs first, so the parameters are appended after the base and path are set.
        client.buildUrl(client.environment, url, TermsUrlPath)
        url.parameters.append("examType", examType.toString())
        if (level != null) url.parameters.append("level", level.toString())
        if (teachingPlanId != null) url.parameters.append(
            "teachingPlanId",
            teachingPlanId.toString()
        )
    }
}
