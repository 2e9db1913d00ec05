/*
 * Polls all task-and-chunk rows every 300 ms and emits completed tasks grouped by resource. Each
 * row becomes a DownloadTask, rows are grouped by resourceId and resourceName, tasks that are not
 * completed are dropped, and groups left empty are omitted.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus

fun createAllDownloadFlow(repository: DownloadRepository): Flow<List<DownloadRepository.ResourceGroup>> = flow {
    while (currentCoroutineContext().isActive) {
        val rows = repository.uoocDao.getAllTasksAndChunks()
        // The key is the pair, so one resourceId seen with two different names forms two groups;
        // groupBy keeps the order in which keys first appear.
        val allTasks = rows.groupBy { it.resourceId to it.resourceName }.mapNotNull { (key, value) ->
            val tasks = value.map { chunk ->
                DownloadTask(
                    chunk.task_id,
                    chunk.url,
                    chunk.resourceId,
                    chunk.resourceName,
                    chunk.filePath,
                    chunk.taskType,
                    chunk.category,
                    chunk.examType,
                    chunk.level,
                    chunk.status,
                    chunk.totalChunks,
                    chunk.downloadLength,
                    chunk.totalSize,
                    chunk.showName,
                    chunk.fileName,
                    chunk.recordId,
                    chunk.recordStudentReleativeId,
                    chunk.lastProgress,
                )
            }.filter { DownloadTaskStatus.fromName(it.status) == DownloadTaskStatus.COMPLETED }
            // Example: a resource with three rows, one COMPLETED, yields a group of one task; with
            // none completed, mapNotNull drops the group.
            if (tasks.isNotEmpty())
                DownloadRepository.ResourceGroup(key.first, key.second, tasks)
            else null
        }
        emit(allTasks)
        delay(300) // Emit updates every 300ms
    }
}
