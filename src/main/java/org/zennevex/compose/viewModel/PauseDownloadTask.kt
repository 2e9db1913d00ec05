package org.zennevex.compose.viewModel

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.DownloadRepository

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
    // The pause work runs on the IO dispatcher, so callers on the main thread are not blocked;
    // this function suspends until pauseDownloadTaskInner finishes.
    withContext(uoocDispatchers.io) {
        pauseDownloadTaskInner(chunks, model, state)
    }
}
