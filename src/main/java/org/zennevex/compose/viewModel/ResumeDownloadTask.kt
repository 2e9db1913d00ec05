/*
 * Resumes one download task on the IO dispatcher, choosing the repository resume call by the
 * task's type; only the task row of the task-with-chunks pair is passed on, with the toaster
 * state.
 */
package org.zennevex.compose.viewModel

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.data.repository.DownloadTaskType

/**
 * 重新下载 正在下载任务但由于各种原因未下载完成的
 * 启用下载暂停的 -> 下载状态修改为正在下载 -> 重新下载
 * [chunks] 下载任务
 */
suspend fun resumeDownloadTask(
    chunks: DownloadRepository.TaskWithChunks,
    model: DownloadingDetailViewModel,
    state: ToasterState,
) {
    withContext(uoocDispatchers.io) {
        when (DownloadTaskType.fromValue(chunks.task.taskType.toInt())) {
            DownloadTaskType.NORMAL -> {
                // Prints a fixed line to standard output before NORMAL tasks resume, while BAIJIA
                // tasks print nothing.
                println("开什么玩笑??")
                model.repository.resumeDownloadTask(chunks.task, state)
            }
            DownloadTaskType.BAIJIA -> {
                model.repository.resumeBaijiaDownloadTask(chunks.task, state)
            }
        }
    }
}
