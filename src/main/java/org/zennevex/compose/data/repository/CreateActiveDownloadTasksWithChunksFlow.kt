/*
 * Polls active download tasks with their chunks every 300 ms, passes each row through the
 * repository's toActiveTaskWithChunks, and emits the resulting list.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import org.zennevex.compose.utils.printlnFix

fun createActiveDownloadTasksWithChunksFlow(repository: DownloadRepository): Flow<List<DownloadRepository.TaskWithChunks>> {
    return flow {
        while (currentCoroutineContext().isActive) {
            val tasks = repository.uoocDao.getActiveDownloadTasksWithChunks().map {
                repository.toActiveTaskWithChunks(
                    it
                )
            }
            emit(tasks)
            delay(300) // Emit updates every 300ms
            // Runs after the delay, so it logs about 300 ms after the matching emission, showing
            // every task's chunk currentByte values.
            printlnFix("tasks::::${tasks.size}  ${tasks.map { "${it.task.showName}=${it.chunks.map { "currentByte=${it.currentByte}" }.joinToString(",")}" }}")
        }
    }
}
