/*
 * Does the same work as loadDownloadInfoFalse on the IO dispatcher, but passes true to
 * loadDownloadInfo. The per-video file from createTempFile sets the target folder, and then the
 * definition preferences are set, before the load runs.
 */
package org.zennevex.compose.data.di.module

import android.content.Context
import com.baijiayun.constant.VideoDefinition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.createTempFile

internal suspend fun DownloadManager.loadDownloadInfoTrue(
    context: Context,
    videoId: String
): Unit = withContext(Dispatchers.IO) {
    // If createTempFile returns null, !! throws, and none of the following configuration or
    // loading happens.
    val file = createTempFile(
        context, null, "bb_video_downloaded/$videoId", "baijiaCache"
    )!!
    androidDownloadManager.setTargetFolder(file.absolutePath ?: "")
    androidDownloadManager.setPreferredDefinitionList(
        listOf(
            VideoDefinition._720P,
            VideoDefinition.SHD,
            VideoDefinition.HD,
            VideoDefinition.SD,
            VideoDefinition._1080P,
        )
    )
     // This is the only line where it differs from the false variant: the second argument is true.
     androidDownloadManager.loadDownloadInfo(videoId, true)
}
