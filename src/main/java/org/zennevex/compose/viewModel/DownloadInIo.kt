/*
 * Suspends the caller until downloadIoWork has finished on the uoocDispatchers.io dispatcher.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

/**
 * 切换到 I/O 调度器执行下载。
 */
suspend fun downloadInIo(model: DownloadingViewModel) {
    // Resumes on the caller's original dispatcher afterwards.
    withContext(uoocDispatchers.io) {
        downloadIoWork(model)
    }
}
