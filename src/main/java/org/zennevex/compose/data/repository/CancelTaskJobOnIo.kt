/*
 * Runs the task-job cancellation on the IO dispatcher and suspends the caller until the job has
 * stopped.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.database.DownloadTask

internal suspend fun DownloadRepository.cancelTaskJobOnIo(task: DownloadTask) =
    withContext(Dispatchers.IO) { cancelTaskJob(task) }
