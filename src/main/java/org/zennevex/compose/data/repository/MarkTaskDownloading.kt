/*
 * Sets a download task's status to DOWNLOADING through the repository's uoocDao. One form is an
 * extension on DownloadRepository and the other takes the repository as an argument. Both compile
 * to the same (repository, String, String) signature, so the second needs its own JVM name.
 */
package org.zennevex.compose.data.repository

import org.zennevex.compose.core.database.dao.DownloadTaskStatus

/**
 * Passes only the key pair and the new status, with no progress values.
 */
internal suspend fun DownloadRepository.markTaskDownloading(id: String, resourceId: String) {
    uoocDao.updateTaskStatus(id, resourceId, DownloadTaskStatus.DOWNLOADING)
}

/**
 * 标记为下载中
 * 流程：
 * 1. 更新任务状态为 DOWNLOADING
 */
@JvmName("markTaskDownloadingIn")
internal suspend fun markTaskDownloading(
    downloadRepository: DownloadRepository,
    resourceId: String,
    resourceName: String
) {
    downloadRepository.uoocDao.updateTaskStatus(resourceId, resourceName, DownloadTaskStatus.DOWNLOADING)
}
