/*
 * Adapts a byte-count callback to Ktor's ProgressListener, passing on only the running total and
 * ignoring contentLength.
 */
package org.zennevex.compose.network.client

import io.ktor.client.content.ProgressListener

internal class DownloadProgressListener(private val callback: (Long) -> Unit) : ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        callback(bytesSentTotal)
    }
}
