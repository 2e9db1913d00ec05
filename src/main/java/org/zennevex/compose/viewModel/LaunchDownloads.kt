/*
 * Starts two sibling child jobs in the receiver scope, both sharing one model.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 在当前作用域内启动两个并发协程：一个加载资源，一个在 I/O 上执行下载。
 */
fun CoroutineScope.launchDownloads(model: DownloadingViewModel) {
    launch { loadResources(model) }
    // Neither job waits for the other to finish.
    launch { downloadInIo(model) }
}
