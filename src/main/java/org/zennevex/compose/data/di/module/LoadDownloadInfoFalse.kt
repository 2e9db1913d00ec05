/*
 * Sets up the download manager for one video and then asks it to load that video's download info
 * with false as the flag. The body runs inside withContext(Dispatchers.IO), so creating the file
 * and making the manager calls happen on the IO dispatcher, not the caller's. The steps run in a
 * fixed order: target folder, then definition list, then load.
 */
package org.zennevex.compose.data.di.module

import android.content.Context
import com.baijiayun.constant.VideoDefinition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.createTempFile

internal suspend fun DownloadManager.loadDownloadInfoFalse(
    context: Context,
    videoId: String
): Unit = withContext(Dispatchers.IO) {
    // The !! throws NullPointerException if createTempFile returns null, so a failed file creation
    // stops the function before anything is configured.
    val file = createTempFile(
        context, null, "bb_video_downloaded/$videoId", "baijiaCache"
    )!!
    androidDownloadManager.setTargetFolder(file.absolutePath ?: "")
    // Definitions are given in this order, with 720P first and 1080P last.
    androidDownloadManager.setPreferredDefinitionList(
        listOf(
            VideoDefinition._720P,
            VideoDefinition.SHD,
            VideoDefinition.HD,
            VideoDefinition.SD,
            VideoDefinition._1080P,
        )
    )
    androidDownloadManager.loadDownloadInfo(videoId, false)
}
