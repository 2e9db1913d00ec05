/*
 * Builds the request URL: sdyk.buildUrl applies the environment and ChapterStudyRecordPath, then
 * the caller's path is appended as further segments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

class ChapterStudyRecordUrlConfigurer(
    val sdyk: SdykClient,
    val path: String,
) {
    fun configureUrl(builder: URLBuilder, protocol: URLBuilder) {
        sdyk.buildUrl(
            sdyk.environment,
            builder,
            ChapterStudyRecordPath,
        )
        builder.appendPathSegments(path)
    }
}
