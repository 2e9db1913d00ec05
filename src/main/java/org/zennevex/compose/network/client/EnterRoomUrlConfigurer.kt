package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

/**
 * The outer (URLBuilder, URLBuilder) -> Unit type lets this class be passed to
 * HttpRequestBuilder.url as its configuration block.
 */
internal class EnterRoomUrlConfigurer(
    private val client: SdykClient,
    private val scheduleId: Int
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(defaultUrlBuilder: URLBuilder, urlBuilder: URLBuilder) {
        // The first argument is the request's own URL builder (used as the receiver)
        client.buildUrl(client.environment, defaultUrlBuilder) { _, _ -> "api/app/v1/timetable/enterroom" }
        // Parameters are appended after buildUrl, so a scheduleId set by buildUrl would be
        // duplicated rather than replaced.
        defaultUrlBuilder.parameters.append("scheduleId", scheduleId.toString())
    }
}
