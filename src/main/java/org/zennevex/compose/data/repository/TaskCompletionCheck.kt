/*
 * Settles a task's final status from its stored chunk rows. If the task is missing or the written
 * bytes fall short, it is marked FAILED. If the bytes equal the total size, it is marked COMPLETED
 * and its chunk rows are deleted. Then its jobs entry is removed and a permit goes back to
 * repository.semaphore.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.delay
import org.zennevex.compose.core.database.dao.DownloadTaskStatus

/**
 * 任务完成后的校验与状态落库（挂起执行）。
 */
class TaskCompletionCheck(
    private val repository: DownloadRepository,
    private val taskId: String,
    private val resourceId: String,
) {
    suspend fun check() {
        delay(300)
        val task = repository.uoocDao.getTaskAndChunksById(taskId, resourceId)
            ?.let { repository.toTaskWithChunksById(it) }
            ?.let { it.task to it.chunks }
        if (task == null) {
            repository.uoocDao.updateTaskStatus(taskId, resourceId, DownloadTaskStatus.FAILED)
        } else {
            val (downloadTask, chunkList) = task
            // A task with no chunk rows counts as complete.
            val isFileDownloadCompleted = if (chunkList.isEmpty()) {
                true
            } else {
                run {
                    chunkList.forEach {
                        println(
                            "标记下载状态===> 完成时的 chunk:${it.chunkIndex}  ${it.currentByte} ${it.endByte}"
                        )
                    }
                    var completedBytes = 0L
                    for (chunk in chunkList) {
                        // currentByte is taken as the last byte written, inclusive. A chunk 0..3
                        // with currentByte 3 adds 4 bytes; a currentByte before startByte adds 0
                        // rather than a negative count.
                        completedBytes += (chunk.currentByte + 1 - chunk.startByte).coerceAtLeast(0L)
                    }
                    println("下载进度:${downloadTask.resourceName}  $completedBytes  ${downloadTask.totalSize}")
                    completedBytes == downloadTask.totalSize
                }
            }
            println("数据库查询结果,下载完了没有:$isFileDownloadCompleted")
            if (!isFileDownloadCompleted) {
                repository.uoocDao.updateTaskStatus(taskId, resourceId, DownloadTaskStatus.FAILED)
            } else {
                repository.uoocDao.updateTaskStatus(taskId, resourceId, DownloadTaskStatus.COMPLETED)
                repository.uoocDao.deleteChunksById(taskId, resourceId)
            }
        }
        repository.jobs.remove(repository.taskKey(taskId, resourceId))
        try {
            // Release errors are swallowed, for example when no permit is held.
            repository.semaphore.release()
        } catch (exception: Exception) {}
    }
}
