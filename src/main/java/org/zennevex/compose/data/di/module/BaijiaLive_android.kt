/*
 * Turns an SDK download task and its video and signal models into one BjyCommonDownloadItem. Ids,
 * cover, encryption flag and speed come from the video model, and sizes are summed over both
 * models. The app's extra info is decoded from the video model's JSON, and the task status is
 * mapped to the app's status.
 */
package org.zennevex.compose.data.di.module

import com.baijiayun.download.DownloadModel
import com.baijiayun.download.DownloadTask
import com.baijiayun.download.constant.TaskStatus
import kotlinx.serialization.json.Json
import org.zennevex.compose.core.database.dao.DownloadTaskStatus

fun BjyCommonDownloadItem(
    json: Json,
    originItem: DownloadTask,
    videoDownloadInfo: DownloadModel,
    signalDownloadInfo: DownloadModel
): BjyCommonDownloadItem {
    // Lengths of 800 and 200 give a totalLength of 1000. decodeFromString throws if extraInfo is
    // not valid JSON for BjUserExtraInfo.
    return BjyCommonDownloadItemImpl(
        originTask = originItem,
        videoId = videoDownloadInfo.videoId.toString(),
        sessionId = videoDownloadInfo.sessionId.toString(),
        isEncrypted = videoDownloadInfo.isEncrypt,
        coverUrl = videoDownloadInfo.coverUrl,
        totalLength = videoDownloadInfo.totalLength + signalDownloadInfo.totalLength,
        downloadLength = videoDownloadInfo.downloadLength + signalDownloadInfo.downloadLength,
        speed = videoDownloadInfo.speed,
        videoDownloadInfo = videoDownloadInfo,
        signalDownloadInfo = signalDownloadInfo,
        extraInfo = json.decodeFromString<BjUserExtraInfo>(videoDownloadInfo.extraInfo),
        status = when (originItem.taskStatus) {
            TaskStatus.New -> DownloadTaskStatus.PENDING
            TaskStatus.Downloading -> DownloadTaskStatus.DOWNLOADING
            TaskStatus.Pause -> DownloadTaskStatus.PAUSED
            TaskStatus.Error -> DownloadTaskStatus.FAILED
            TaskStatus.Finish -> DownloadTaskStatus.COMPLETED
            // Cancelled tasks count as failed, like errors, and any status not listed falls back
            // to pending.
            TaskStatus.Cancel -> DownloadTaskStatus.FAILED
            else -> DownloadTaskStatus.PENDING
        }
    )
}
