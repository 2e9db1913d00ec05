package org.zennevex.compose.network.client

import io.ktor.client.content.ProgressListener
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class UploadProgressListener(
    private val progress: (Int) -> Unit,
    private val channel: ByteReadChannel,
) : ProgressListener
{
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?)
    {
        val sent = bytesSentTotal.toDouble()
        contentLength?.let { contentLen ->
            val percent = (sent / contentLen * 100).toInt().coerceIn(0, 100)
            progress(percent)
            // Only exact equality with the content length triggers closing; a null length never
            // reaches this point.
            if (bytesSentTotal == contentLen)
            {
                // Once everything is sent, wait briefly and then close the source channel
                withContext(Dispatchers.IO) {
                    delay(200)
                    try
                    {
                        // Failures while cancelling are printed and swallowed, so progress
                        // reporting never throws.
                        if (!channel.isClosedForRead)
                        {
                            channel.cancel()
                        }
                    }
                    catch (e: Exception)
                    {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
