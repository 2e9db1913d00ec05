package org.zennevex.compose.core.database.dao

/**
 * 下载任务状态
 *
 * name is the text stored in the DownloadTask.status column ('Pending', 'Downloading', 'Completed',
 * 'Failed', 'Paused'), the same words the download_task queries compare against.
 */
sealed class DownloadTaskStatus(val name: String) {
    data object PENDING : DownloadTaskStatus("Pending")

    data object DOWNLOADING : DownloadTaskStatus("Downloading")

    data object COMPLETED : DownloadTaskStatus("Completed")

    data object FAILED : DownloadTaskStatus("Failed")

    data object PAUSED : DownloadTaskStatus("Paused")

    companion object {
        val entries: List<DownloadTaskStatus>
            get() = listOf(PENDING, DOWNLOADING, COMPLETED, FAILED, PAUSED)

        /**
         * Reads a stored status; an unknown or empty text counts as PENDING, so such a task is
         * started again rather than lost.
         */
        fun fromName(name: String): DownloadTaskStatus =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: PENDING
    }
}
