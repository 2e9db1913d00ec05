/*
 * Moves the end-of-download check for one task onto the IO dispatcher and passes the receiving
 * repository on to resumeDownloadTaskWorker.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 下载收尾任务（后台线程）
 * 流程：
 * 1. 切换到 IO 线程
 * 2. 执行收尾协程：校验分块、更新状态、回收 Job 并释放信号量
 */
internal suspend fun DownloadRepository.resumeDownloadTaskBlock(
    resourceId: String,
    resourceName: String
) {
    withContext(Dispatchers.IO) {
        resumeDownloadTaskWorker(this@resumeDownloadTaskBlock, resourceId, resourceName)
    }
}
