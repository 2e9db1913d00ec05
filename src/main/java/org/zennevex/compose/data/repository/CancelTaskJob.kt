/*
 * Cancels a download task's coroutine job, looked up by its task and resource ids, and waits until
 * that job has finished.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.cancelAndJoin
import org.zennevex.compose.core.database.DownloadTask

internal suspend fun DownloadRepository.cancelTaskJob(task: DownloadTask) {
    val key = taskKey(task.id, task.resourceId)
    val job = jobs[key]
    // If no job is stored under the key, nothing is cancelled.
    job?.cancelAndJoin()
}
