/*
 * Decides whether a finished download is complete and records the result. After an 800 ms pause it
 * loads the task with its chunks, sums the bytes the chunks cover and compares that with
 * totalSize. On a match the task is marked COMPLETED and its chunks are deleted; otherwise it is
 * marked FAILED. In both cases the task's key is removed from jobs and one semaphore permit is
 * released.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.delay
import org.zennevex.compose.core.database.dao.DownloadTaskStatus

/**
 * 下载结束后的收尾
 * 流程：
 * 1. 延迟后查询任务与分块
 * 2. 累计已下载字节数，与任务总大小比较判定是否下载完整
 * 3. 未完成：更新任务为失败
 * 4. 已完成：更新任务为完成并清除分块
 * 5. 移除 Job 记录并释放信号量
 */
internal suspend fun resumeDownloadTaskWorker(
    downloadRepository: DownloadRepository,
    resourceId: String,
    resourceName: String
) {
    kotlinx.coroutines.delay(800)
    // 再次自检分块状态，决定是否快速收尾
    val backDao = downloadRepository.uoocDao
    var backTaskWithChunks = backDao.getTaskAndChunksById(resourceId, resourceName)?.let { task ->
        downloadRepository.toTaskWithChunksById(task)
    }
    // 仅当存在分块时才进行完整性检查
    var backSuccess = if (backTaskWithChunks != null) {
        // Each chunk counts currentByte + 1 - startByte, floored at 0: a chunk starting at 100
        // with currentByte 199 adds 100, and one with currentByte 98 adds 0.
        if (backTaskWithChunks.chunks.isNotEmpty()) {
            // 累计各分块已下载的字节数并与总大小比较
            val backNowTotal = backTaskWithChunks.chunks.sumOf {
                (it.currentByte + 1 - it.startByte).coerceAtLeast(0)
            }
            println("下载进度:${backTaskWithChunks.task.resourceName}  $backNowTotal  ${backTaskWithChunks.task.totalSize}")
            // Only an exact match succeeds, so a sum above totalSize also fails.
            backTaskWithChunks.task.totalSize == backNowTotal
        } else {
            // A task without chunks counts as complete.
            true
        }
    } else {
        // A task that is not found counts as failed.
        false
    }
    println("数据库查询结果,下载完了没有:${backSuccess}")
    // 完成或失败均需持久化结果并清理缓存/信号量
    if (!backSuccess) {
        // 标记为失败
        downloadRepository.uoocDao.updateTaskStatus(
            resourceId,
            resourceName,
            DownloadTaskStatus.FAILED
        )
    } else {
        // 成功完成：更新状态并删除分块，保留任务记录
        downloadRepository.uoocDao.updateTaskStatus(
            resourceId,
            resourceName,
            DownloadTaskStatus.COMPLETED
        )
        downloadRepository.uoocDao.deleteChunksById(resourceId, resourceName)
    }
    // 无论成功失败都回收 Job 占位
    downloadRepository.jobs.remove(downloadRepository.taskKey(resourceId, resourceName))
    // 释放信号量，忽略释放时的异常
    try {
        // Any exception thrown by the release is swallowed.
        downloadRepository.semaphore.release()
    } catch (_: Exception) {
    }
}
