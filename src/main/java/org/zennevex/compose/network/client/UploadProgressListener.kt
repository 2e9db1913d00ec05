package org.zennevex.compose.network.client

import io.ktor.client.content.ProgressListener
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 上传进度转换器：
 * 将上传的字节数转换为百分比
 * @param progressCallback 上传进度百分比回调
 */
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
                // Once everything is sent, wait briefly and then close the source channel
                withContext(Dispatchers.IO) {
                    delay(200)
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
