package org.zennevex.compose.network.client

import android.content.Context
import com.dokar.sonner.ToasterState
import com.github.milerex.filepicker.base.RandomAccessFileImpl
import com.github.milerex.filepicker.base.sync
import io.ktor.http.HttpHeaders
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.createTempFile
import org.zennevex.compose.utils.showToast

/**
 * Cancels every job even when one throws, since each cancel is wrapped separately and its
 * exception swallowed.
 */
private fun Collection<Job>.cancelJobs() {
    forEach {
        try {
            it.cancel()
        } catch (ex: Exception) {
            // cancellation failures are ignored
        }
    }
}

/**
 * Polls the mutex up to five times; runs [function] if it was seen unlocked,
 * otherwise waits and tries again.
 */
private suspend fun UoocClient.runWhenMutexFree(mutex: Mutex, function: () -> Unit) {
    var pass = false
    // Always runs all five polls, so pass becomes true if any poll saw the mutex unlocked; the
    // lock may be taken again before function runs.
    repeat(5) {
        if (mutex.isLocked) {
            delay(50)
        } else {
            pass = true
        }
    }

    if (pass) {
        function.invoke()
    } else {
        // Waits 500 ms after five locked polls (about 250 ms) and retries by recursion with no
        // limit, so this can suspend indefinitely.
        delay(500)
        runWhenMutexFree(mutex, function)
    }
}

private fun emptyUnit() = Unit

/**
 * @param file 保存文件使用的RandomAccessFile
 * @param progressCallback 文件下载进度回调
 */
suspend fun downloadFile(
    client: UoocClient,
    url: String,
    index: Int,
    start: Long,
    end: Long,
    file: RandomAccessFileImpl,
    mutex: Mutex,
    scope: CoroutineScope,
    rangeMap: Map<Int, Pair<Long, Long>>,
    progressCallback: (Long) -> Unit
): CompletableDeferred<Unit> {

    // Returned before the chunk finishes; callers await it for the chunk's outcome.
    val deferred = CompletableDeferred<Unit>()

    scope.launch {
        withContext(Dispatchers.IO) {
            downloadFileChunk(client, file, deferred, url, start, end, progressCallback, scope, mutex)
        }
    }

    return deferred
}

internal suspend fun finishDownload(
    rangeResult: Ref.LongRef,
    scope: CoroutineScope,
    deferred: CompletableDeferred<Unit>,
    mutex: Mutex,
    file: RandomAccessFileImpl
) {
    withContext(Dispatchers.IO) {
        // 下载完成后逻辑
        if (rangeResult.element == 0L) {
            // The sync runs in a separate coroutine under the mutex, so the deferred may complete
            // before the file is synced.
            scope.launch {
                mutex.withLock {
                    file.sync()
                }
            }
            deferred.complete(Unit)
        } else {
            deferred.completeExceptionally(Exception("Download failed"))
        }
    }
}

/**
 * Settles a whole download once every segment job has joined: the file is synced and closed under
 * [mutex], and [deferred] completes unless a failed segment has already cancelled it.
 */
internal suspend fun finishDownload(
    mutex: Mutex,
    file: RandomAccessFileImpl,
    deferred: CompletableDeferred<Unit>
) {
    withContext(Dispatchers.IO) {
        mutex.withLock {
            file.sync()
            file.close()
        }
        deferred.complete(Unit)
    }
}

/**
 * Asks the server for the size and name of [url] (HEAD), takes a file for it in the download cache,
 * downloads it there in byte ranges and hands it to [onFile]. A file of that size already in the
 * cache is handed over at once unless [ignoreConfirm] asks for a fresh download.
 */
private suspend fun UoocClient.runDownloadFileImpl(
    progressState: ProgressState?,
    url: String,
    context: Context,
    launcher: StorageLauncher,
    ignoreConfirm: Boolean,
    onFile: suspend (File) -> Unit,
    toaster: ToasterState?,
    onFinished: () -> Unit,
    scope: CoroutineScope
) {
    try {
        val head = head(url)
        val length = head?.headers?.get(HttpHeaders.ContentLength)?.toLongOrNull() ?: -1L
        if (head == null || head.status.value !in 200..299 || length <= 0L) {
            toaster?.showToast("下载失败")
            return
        }
        // The name comes from Content-Disposition (filename=...) or else from the last path segment.
        val fileName = head.headers[HttpHeaders.ContentDisposition]
            ?.split(";")
            ?.map { it.trim() }
            ?.firstOrNull { it.startsWith("filename=") }
            ?.removePrefix("filename=")
            ?.trim('"')
            ?.takeIf { it.isNotBlank() }
            ?: url.substringBefore("?").substringAfterLast("/").ifBlank { "download" }
        val target = createTempFile(context, launcher, url, fileName)
        if (target == null) {
            toaster?.showToast("没有存储权限")
            return
        }
        if (!ignoreConfirm && target.exists() && target.length() == length) {
            onFile(target)
            return
        }
        target.parentFile?.mkdirs()
        if (target.exists()) target.delete()

        // Files under 1 MiB go in one range, larger ones in four.
        val segmentCount = Ref.IntRef().apply { element = if (length < 1024L * 1024L) 1 else 4 }
        val blockSize = Ref.LongRef().apply { element = length / segmentCount.element }
        val jobs = mutableListOf<Job>()
        val ranges = mutableMapOf<Int, Pair<Long, Long>>()
        val progressMap = mutableMapOf<Int, Long>()
        val completion = CompletableDeferred<Unit>()
        val state = progressState ?: ProgressState()
        state.showImmediately("正在下载文件0%")
        downloadSegmentsOnIo(
            file = target,
            segmentCount = segmentCount,
            jobs = jobs,
            scope = scope,
            totalLength = blockSize,
            length = length,
            ranges = ranges,
            client = this,
            url = url,
            progressMap = progressMap,
            state = state,
            completion = completion,
        )
        val succeeded = runCatching { completion.await() }.isSuccess
        if (succeeded && target.length() == length) {
            onFile(target)
        } else {
            jobs.cancelJobs()
            target.delete()
            toaster?.showToast("下载失败")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        toaster?.showToast("下载失败")
    } finally {
        onFinished()
    }
}

fun UoocClient.downloadFileImpl(
    context: Context,
    scope: CoroutineScope,
    launcher: StorageLauncher,
    url: String,
    toaster: ToasterState? = null,
    ignoreConfirm: Boolean = false,
    progressState: ProgressState? = null,
    onFinished: () -> Unit = ::emptyUnit,
    onFile: suspend (File) -> Unit
) {
    // Returns immediately; the download runs on the IO dispatcher inside scope.
    scope.launch {
        withContext(Dispatchers.IO) {
            runDownloadFileImpl(progressState, url, context, launcher, ignoreConfirm, onFile, toaster, onFinished, scope)
        }
    }
}
