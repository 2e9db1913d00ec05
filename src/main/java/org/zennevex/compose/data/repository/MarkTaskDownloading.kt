package org.zennevex.compose.data.repository

import org.zennevex.compose.core.database.dao.DownloadTaskStatus

/**
 * Changes only the status and leaves the stored lengths as they are.
 */
internal suspend fun DownloadRepository.markTaskDownloading(id: String, resourceId: String) {
    uoocDao.updateTaskStatus(id, resourceId, DownloadTaskStatus.DOWNLOADING)
}
