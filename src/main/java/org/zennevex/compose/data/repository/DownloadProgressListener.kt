/*
 * Adapts Ktor's ProgressListener to a callback that receives only the running byte total, ignoring
 * contentLength.
 */
package org.zennevex.compose.data.repository

import io.ktor.client.content.ProgressListener

// 实现 ProgressListener 回调函数
class DownloadProgressListener(
    private val callback: (downloadedSize: Long) -> Unit
): ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        callback(bytesSentTotal)
    }
}
