package org.zennevex.compose.data.di.module

import kotlinx.serialization.Serializable

/**
 * What the app stores with a live-class download, as JSON in the SDK task's extra info: the app's
 * task id, the resource it belongs to and who downloaded it.
 */
@Serializable
data class BjUserExtraInfo(
    val programCode: String,
    val chapterId: String,
    val chapterName: String,
    val userName: String,
    val ocwCode: Int,
    val issueCode: Int,
    val userCode: Int,
) {
    /** The app's download-task id. */
    val fakeFid: String get() = programCode

    /** The resource the download belongs to. */
    val resourceId: String get() = chapterId

    /** The viewer's number for the playback room. */
    val userNumber: String get() = userCode.toString()
}
