/*
 * Holds the endpoint's fixed relative path as a function object that ignores both its builder and
 * constants arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

object ChapterStudyRecordPath : (URLBuilder, SdykNetworkConstants) -> String {
    override fun invoke(
        builder: URLBuilder,
        constants: SdykNetworkConstants
    ): String {
        return "api/app/microCourse/chapterStudyRecord"
    }

}
