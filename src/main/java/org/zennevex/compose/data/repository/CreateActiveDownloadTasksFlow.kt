/*
 * Polls the DAO for active download tasks and emits each fresh list, repeating every 300 ms.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import org.zennevex.compose.core.database.DownloadTask

fun createActiveDownloadTasksFlow(repository: DownloadRepository): Flow<List<DownloadTask>> {
    return flow {
        // Stops once the collector's coroutine is cancelled; delay also throws on cancellation.
        while (currentCoroutineContext().isActive) {
            val result = repository.uoocDao.getActiveDownloadTasks()
            emit(result)
            delay(300)
        }
    }
}
