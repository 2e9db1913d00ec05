package org.zennevex.compose.data.di.module

import com.baijiayun.download.DownloadModel
import com.baijiayun.download.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus

/**
 * A combined video plus signal download, seen as one entry.
 */
interface BjyCommonDownloadItem {
    val originTask: DownloadTask
    val videoId: String
    val sessionId: String
    val isEncrypted: Boolean
    val status: DownloadTaskStatus
    val coverUrl: String
    val totalLength: Long
    val downloadLength: Long
    val speed: Long
    val videoDownloadInfo: DownloadModel
    val signalDownloadInfo: DownloadModel
    val isNotComplete: Boolean
    val extraInfo: BjUserExtraInfo
    /**
     * Removal goes through the given manager.
     */
    fun delete(bjDownloadManager: DownloadManager)
}
