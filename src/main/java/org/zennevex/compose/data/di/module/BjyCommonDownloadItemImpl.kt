/*
 * Adapts one SDK download task to the app's BjyCommonDownloadItem: the SDK values arrive as
 * constructor fields, completion and the definition are derived from status and extra info, and
 * deletion goes through the manager to the wrapped SDK task.
 */
package org.zennevex.compose.data.di.module

import com.baijiayun.download.DownloadModel
import com.baijiayun.download.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus

/**
 * A snapshot of one SDK task; equal snapshots mean nothing changed.
 */
data class BjyCommonDownloadItemImpl(
    override val originTask: DownloadTask,
    override val videoId: String,
    override val sessionId: String,
    override val isEncrypted: Boolean,
    override val coverUrl: String,
    override val totalLength: Long,
    override val downloadLength: Long,
    override val speed: Long,
    override val videoDownloadInfo: DownloadModel,
    override val signalDownloadInfo: DownloadModel,
    override val extraInfo: BjUserExtraInfo,
    override val status: DownloadTaskStatus,
) : BjyCommonDownloadItem {
    /**
     * Paused, failed, pending and downloading all count as not complete.
     */
    override val isNotComplete: Boolean
        get() = status != DownloadTaskStatus.COMPLETED

    // The SDK task already has its address; the source only matters before it is added.
    override var source: BjyCommonDownloadItem.DownloadSource = BjyCommonDownloadItem.DownloadSource.BJY_SWF

    /**
     * Built fresh on every read from videoId and extraInfo; its single extra pairs the app's task
     * id with its resource.
     */
    override val bjyDefinition: BjyCommonDownloadItem.BjyDefinition
        get() = BjyCommonDownloadItem.BjyDefinition(
            videoId,
            extraInfo.userName,
            listOf(BjyCommonDownloadItem.BjyExtra(extraInfo.fakeFid, extraInfo.resourceId)),
        )

    override fun delete(bjDownloadManager: DownloadManager) {
        bjDownloadManager.androidDownloadManager.deleteTask(originTask)
    }
}
