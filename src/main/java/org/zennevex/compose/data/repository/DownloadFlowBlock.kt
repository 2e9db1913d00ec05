/*
 * Polls the database for a resource's tasks and chunks, maps each row through the repository and
 * emits the list every 300 ms until the coroutine is cancelled.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import org.zennevex.compose.core.database.GetTasksAndChunksByResourceId
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

class DownloadFlowBlock(
    private val repository: DownloadRepository,
    private val resourceId: String,
) {
    suspend fun invoke(collector: FlowCollector<List<DownloadRepository.TaskWithChunks>>) {
        while (currentCoroutineContext().isActive) {
            val list: List<DownloadRepository.TaskWithChunks> =
                repository.uoocDao.getTasksAndChunksByResourceId(resourceId).map { dto: GetTasksAndChunksByResourceId ->
                    val taskWithChunks = repository.toTaskWithChunksByResource(dto)
                    val (_, chunks) = taskWithChunks
                    if (chunks.isNotEmpty()) {
                        // Each chunk counts currentByte minus startByte, floored at zero. For
                        // example, chunks 0–100 at 40 and 100–300 at 150 give 40+50=90 of 300,
                        // which is 30.
                        val downloadedBytes = chunks.sumOf { (it.currentByte - it.startByte).coerceAtLeast(0L) }
                        val totalBytes = chunks.sumOf { it.endByte - it.startByte }
                        // A zero total, such as every chunk having endByte equal to startByte,
                        // skips the division.
                        if (totalBytes > 0L) {
                            (downloadedBytes * 100 / totalBytes).coerceIn(0L, 100L)
                        }
                    }
                    taskWithChunks
                }

            collector.emit(list)
            delay(300)
        }
    }
}
