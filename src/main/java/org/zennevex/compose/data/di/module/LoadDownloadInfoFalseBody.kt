/*
 * Does the same steps as loadDownloadInfoFalse, with false as the load flag, but without
 * withContext. It runs on whatever dispatcher the caller is using, so the file creation also
 * happens on that thread.
 */
package org.zennevex.compose.data.di.module

import android.content.Context
import com.baijiayun.constant.VideoDefinition
import org.zennevex.compose.utils.createTempFile

internal suspend fun DownloadManager.loadDownloadInfoFalseBody(
    context: Context,
    videoId: String
) {
    val file = createTempFile(
        context, null, "bb_video_downloaded/$videoId", "baijiaCache"
    )!!
    // The folder comes from the per-video path, so each videoId gets its own target location.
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
    // The load comes last, after the folder and definitions are set.
    androidDownloadManager.loadDownloadInfo(videoId, false)
}
