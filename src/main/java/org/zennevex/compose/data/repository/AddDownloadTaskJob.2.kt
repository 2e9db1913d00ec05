package org.zennevex.compose.data.repository

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.database.dao.DownloadTaskStatus

/**
 * Receiver and the repository argument are both passed through; addDownloadTask gets the explicit
 * repository, so callers may pass a different one than the receiver.
 */
suspend fun DownloadRepository.addDownloadTaskJob(
    coroutineScope: CoroutineScope,
    type: DownloadTaskStatus,
    repository: DownloadRepository,
    url: String,
    resourceId: String,
    resourceName: String,
    toasterState: ToasterState,
    showName: String?,
    path: String,
    chunkCount: Int,
    chunkSize: Int,
    lastProgress: Int
) {
    // Runs the task setup on the IO dispatcher, suspending the caller until it finishes.
    withContext(Dispatchers.IO) {
        addDownloadTask(
            type,
            repository,
            url,
            resourceId,
            resourceName,
            toasterState,
            showName,
            path,
            chunkCount,
            chunkSize,
            lastProgress,
            coroutineScope
        )
    }
}
