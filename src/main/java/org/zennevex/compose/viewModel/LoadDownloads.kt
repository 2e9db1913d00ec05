/*
 * Takes one snapshot of each download flow in the repository and uses it to replace the matching
 * list in the view model.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

/**
 * 加载已下载的资源：按资源分组的全部下载任务，读一次。
 */
suspend fun loadResources(model: DownloadingViewModel) {
    // first() reads only the current value, so later changes need another call.
    val groups = model.repository.allDownloadFlow().first()
    model.downloadResourceList.clear()
    model.downloadResourceList.addAll(groups)
}

/**
 * 读取正在下载的任务（在 I/O 调度器上调用），读一次；列表在主线程上替换。
 */
suspend fun downloadIoWork(model: DownloadingViewModel) {
    val tasks = model.repository.getActiveDownloadTasks().first()
    // Only the list swap moves to the main dispatcher.
    withContext(uoocDispatchers.main) {
        model.downloadingList.clear()
        model.downloadingList.addAll(tasks)
    }
}
