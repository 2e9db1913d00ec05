/*
 * Runs TaskCompletionCheck on the IO dispatcher and suspends the caller until the check, including
 * its delay and database writes, finishes.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 任务完成后的校验与状态落库（IO 线程执行）。
 */
class TaskCompletionLauncher(
    private val repository: DownloadRepository,
    private val taskId: String,
    private val resourceId: String,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            TaskCompletionCheck(repository, taskId, resourceId).check()
        }
    }
}
