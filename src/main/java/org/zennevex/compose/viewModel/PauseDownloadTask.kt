/*
 * Pauses one download task off the main thread: the public entry moves to the IO dispatcher, then
 * the private helper picks the repository pause call from the task's type and passes the toaster
 * state through.
 */
package org.zennevex.compose.viewModel

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.data.repository.DownloadTaskType

/**
 * 暂停下载任务
 * [chunks] 下载任务
 * [model] 下载任务ViewModel
 */
suspend fun pauseDownloadTask(
    chunks: DownloadRepository.TaskWithChunks,
    model: DownloadingDetailViewModel,
    state: ToasterState,
) {
    // The caller suspends until the repository pause call finishes on the IO dispatcher.
    withContext(uoocDispatchers.io) {
        pauseDownloadTaskInner(chunks, model, state)
    }
}

/**
 * The task type decides which repository call pauses it.
 */
private suspend fun pauseDownloadTaskInner(
    chunks: DownloadRepository.TaskWithChunks,
    model: DownloadingDetailViewModel,
    state: ToasterState,
) {
    // The stored task type is converted to Int before lookup, and only the task row goes to the
    // repository, not its chunks.
    when (DownloadTaskType.fromValue(chunks.task.taskType.toInt())) {
        DownloadTaskType.NORMAL -> model.repository.pauseDownloadTask(chunks.task, state)
        DownloadTaskType.BAIJIA -> model.repository.pauseBaijiaDownloadTask(chunks.task, state)
    }
}
