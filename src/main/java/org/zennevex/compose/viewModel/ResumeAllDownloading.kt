package org.zennevex.compose.viewModel

import com.dokar.sonner.ToasterState

/**
 * 重新下载 正在下载任务但由于各种原因未下载完成的
 * 将列表所有下载中任务 -> 恢复下载
 * [model] 下载任务ViewModel
 */
suspend fun resumeAllDownloading(model: DownloadingDetailViewModel, state: ToasterState) {
    // No dispatcher switch happens here, so the repository call runs on the caller's context and
    // any thread change is left to the repository.
    model.repository.updateAllDownloadingTasksToResume(state)
}
