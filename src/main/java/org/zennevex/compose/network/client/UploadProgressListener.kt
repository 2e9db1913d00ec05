package org.zennevex.compose.network.client

import io.ktor.client.content.ProgressListener
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadProgressListener(
    private val progressCallback: (Int) -> Unit,
    private val data: Any,
) : ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        val progress = bytesSentTotal.toDouble()
        // With no known content length, the callback is never invoked.
        contentLength?.let {
            // Worked example: 512 of 2048 bytes gives 25. The clamp keeps the callback within
            // 0..100.
            val p = (progress / it * 100).toInt().coerceIn(0, 100)
            progressCallback(p)

            // Once everything has been sent, release the source channel
            if (bytesSentTotal == contentLength) {
                withContext(Dispatchers.IO) {
                    try {
                        (data as? ByteReadChannel)?.run {
                            if (!isClosedForRead) this.cancel()
                        }
                    } catch (e: Exception) {
                        // Cancellation errors are only logged, so progress reporting never fails
                        // the upload.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
