/*
 * Builds a chapter URL by calling buildUrl with MicroCourseApiPath first, then appending the
 * course id, "chapter" and the chapter id.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

internal class ChapterPathAppender(
    private val sdykClient: SdykClient,
    private val microCourseId: Int,
    private val chapterId: Int
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, unused: URLBuilder) {
        // buildUrl runs before the appends, so the segments follow whatever it sets: ids 7 and 3
        // add 7/chapter/3.
        sdykClient.buildUrl(sdykClient.environment, builder, MicroCourseApiPath)
        builder.appendPathSegments(microCourseId.toString())
        builder.appendPathSegments("chapter")
        builder.appendPathSegments(chapterId.toString())
    }
}
