/*
 * Downloads one inclusive byte range with an HTTP Range GET and writes it into the shared file at
 * the matching offsets. Only a 206 reply is read. Its body goes through a 64 KiB buffer, is
 * clipped to the range end and is written asynchronously. finishDownload is then launched in the
 * outer scope with the unread byte count. Exceptions and out-of-memory errors close the file and
 * fail the completer.
 */
package org.zennevex.compose.network.client

import com.github.milerex.filepicker.base.RandomAccessFileImpl
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.utils.io.cancel
import io.ktor.utils.io.readAvailable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

private fun addRangeHeader(rangeStart: Long, rangeEnd: Long, builder: HeadersBuilder) {
    // Both ends are inclusive, so rangeStart 0 and rangeEnd 99 give "bytes=0-99", a request for
    // 100 bytes.
    builder.append(HttpHeaders.Range, "bytes=$rangeStart-$rangeEnd")
}

internal suspend fun downloadFileChunk(
    client: UoocClient,
    file: RandomAccessFileImpl,
    completer: CompletableDeferred<Unit>,
    url: String,
    rangeStart: Long,
    rangeEnd: Long,
    onProgress: (Long) -> Unit,
    scope: CoroutineScope,
    mutex: Mutex
) {
    try {
        val requestBuilder = HttpRequestBuilder().apply {
            url(url)
            headers {
                addRangeHeader(rangeStart, rangeEnd, this)
            }
            onDownload { bytesSentTotal, _ -> onProgress(bytesSentTotal) }
            method = HttpMethod.Get
        }
        val request = HttpStatement(requestBuilder, client.httpClient)
        client.use(request) use_statement@ {
            // Any other status, including a 200 carrying the whole file, fails the completer
            // without reading the body or launching finishDownload.
            if (it.status.value != 206 /* 206 Partial Content */) {
                completer.completeExceptionally(Exception("Download failed"))
                return@use_statement
            }
            val channel = it.bodyAsChannel()
            // 当前范围内待读取的字节数以及当前写入偏移量
            var byteSize = rangeEnd - rangeStart + 1
            var currentOffset = rangeStart
            val bytes = ByteArray(65536)
            while (byteSize > 0 && !channel.isClosedForRead) {
                // 本次读取的最大字节数
                val chunk = minOf(byteSize.toInt(), bytes.size)
                val n = channel.readAvailable(bytes, 0, chunk)
                if (n == -1) {
                    // 通道已关闭
                    break
                }
                if (n <= 0) break
                // 实际可以写入当前 range 的字节数
                var writable = n
                // 计算下一个写入位置，若超出“预期范围”，截断写入长度
                val nextOffset = currentOffset + writable
                // With rangeEnd 99 and currentOffset 90, a 20-byte read is clipped to 10, so
                // nothing lands past byte 99.
                if (nextOffset > rangeEnd + 1) {
                    writable = (rangeEnd + 1 - currentOffset).toInt()
                }
                // 校验分块起始在有效范围，避免无效写入导致错位
                if (currentOffset < rangeStart || currentOffset + writable > rangeEnd + 1) {
                    break
                }
                // 写入目标文件指定 offset
                if (writable > 0) {
                    // The async write gets its own array rather than the buffer that the next read
                    // refills.
                    val chunkArray = bytes.copyOf(writable)
                    file.writeAtOffsetAsync(chunkArray, currentOffset, writable)
                }
                // 更新状态字段
                byteSize -= n
                currentOffset += n.toLong()
            }
            if (!channel.isClosedForRead) {
                channel.cancel()
            }
            // 在外部 scope 中完成收尾
            scope.launch { finishDownload(Ref.LongRef().apply { element = byteSize }, scope, completer, mutex, file) }
        }
    } catch (e: Exception) {
        // 发生异常时关闭文件
        file.close()
        e.printStackTrace()
        completer.completeExceptionally(e)
    } catch (e: OutOfMemoryError) {
        try {
            file.close()
        } catch (_: Throwable) {
        }
        completer.completeExceptionally(e)
    }
}
