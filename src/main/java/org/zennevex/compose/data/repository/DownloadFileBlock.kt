package org.zennevex.compose.data.repository

import com.github.milerex.filepicker.base.RandomAccessFileImpl
import io.ktor.client.call.body
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import kotlinx.io.readByteArray
import kotlinx.io.Source
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.core.remaining
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex

/**
 * 获取文件范围片段
 * 流程：
 * 1. 创建 HttpRequestBuilder 配置 URL、Header Range、下载进度回调与请求方法
 * 2. 通过 executeWithResponse 发起请求，将 RandomAccessFile 转为带位置映射的写入器（RangeRandomAccessFile）
 * 3. 使用 ByteReadChannel 循环读取网络数据并写入当前片段的指定偏移
 * 4. 失败时取消下载 Job、关闭文件流、解锁互斥、完成异常回调
 */
suspend fun DownloadRepository.downloadFileBlock(
    jobRef: Ref.ObjectRef<Job?>,
    file: RandomAccessFileImpl,
    mutex: Mutex,
    done: CompletableDeferred<Unit>,
    url: String,
    fileRangeStart: Long,
    fileRangeEnd: Long,
    onProgress: (Long) -> Unit,
    scope: CoroutineScope,
    completeDownloading: CompletableDeferred<*>,
    resourceName: String,
    resourceId: Int,
    filePath: String,
    defaultScope: CoroutineScope,
) {
    try {
        // 构建范围下载请求，设置 Range 头、进度监听与 GET 方法
        val backRequestBuilder = HttpRequestBuilder().apply {
            url(urlString = url)
            headers {
                // HTTP Range is inclusive at both ends, so start 0 and end 1023 ask for 1024
                // bytes; fileRangeEnd must be the last byte, not one past it.
                append("Range", "bytes=$fileRangeStart-$fileRangeEnd")
            }
            // bytesSentTotal counts only this response, so onProgress receives bytes within this
            // block, not a file-wide position.
            onDownload { bytesSentTotal, contentLength ->
                onProgress(bytesSentTotal)
            }
            method = HttpMethod.Get
        }
        // 使用全局 HttpClient 发起请求，等待响应数据流并写入分块文件
        executeWithResponse(HttpStatement(backRequestBuilder, httpClient)) { httpResponse ->
            // 将本地文件流改造为带起始位置映射的写入器
            val rangeRandomAccessFile = RangeRandomAccessFile(
                randomAccessFile = file,
                startOffset = fileRangeStart,
                deferred = done,
                coroutineScope = scope,
            )
            // A whole body (200) is this block only when the block starts at 0.
            if (httpResponse.status != HttpStatusCode.PartialContent &&
                (fileRangeStart != 0L || httpResponse.status != HttpStatusCode.OK)
            ) {
                error("Unexpected status ${httpResponse.status} for range request")
            }
            val backChannel: ByteReadChannel = httpResponse.body()
            var bytesLeft = fileRangeEnd - fileRangeStart + 1
            // 循环读取响应体数据块，直到通道关闭或当前协程被取消
            while (bytesLeft > 0 && !backChannel.isClosedForRead && coroutineContext.isActive) {
                // Reads at most 32 KiB (8 * 1024 * 4) per pass; a shorter packet near the end of
                // the body is normal.
                val buffer = backChannel.readRemaining(minOf(8 * 1024 * 4L, bytesLeft))
                bytesLeft -= buffer.remaining
                rangeRandomAccessFile.write(buffer)
            }
            // Cancelling after the loop also drops any unread bytes when the loop exits early
            // because the coroutine was cancelled.
            backChannel.cancel(null)
        }
    } catch (e: Exception) {
        // 异常处理：取消整体下载协程、关闭文件、释放互斥锁并将异常回传完成句柄
        jobRef.element?.cancel()
        // The file is shared, so closing it here ends writes from every other block using the same
        // handle.
        file.close()
        e.printStackTrace()
        // Unlocks only if locked; this cannot tell whether this coroutine is the one holding the
        // lock.
        if (mutex.isLocked) {
            mutex.unlock()
        }
        // Completing done exceptionally is the last step, so waiters resume only after the job is
        // cancelled and the file closed.
        done.completeExceptionally(e)
    }
}

/**
 * Writes the pieces of one block of a file in order, from [startOffset] on; nothing more is
 * written once the block's [deferred] is completed or its scope is no longer active.
 */
internal class RangeRandomAccessFile(
    private val randomAccessFile: RandomAccessFileImpl,
    private val startOffset: Long,
    private val deferred: CompletableDeferred<Unit>,
    private val coroutineScope: CoroutineScope,
) {
    private var written = 0L

    suspend fun write(source: Source) {
        val bytes = source.readByteArray()
        if (bytes.isEmpty() || deferred.isCompleted || !coroutineScope.isActive || randomAccessFile.isClosed()) return
        randomAccessFile.writeAtOffsetAsync(bytes, startOffset + written, bytes.size)
        written += bytes.size
    }
}

/** Sends the request of [statement] and hands its response to [block] while it is open. */
internal suspend fun <T> executeWithResponse(statement: HttpStatement, block: suspend (HttpResponse) -> T): T =
    statement.execute(block)
