package org.zennevex.compose.network.client

import android.content.Context
import com.dokar.sonner.ToasterState
import com.github.milerex.filepicker.base.RandomAccessFileImpl
import com.github.milerex.filepicker.base.sync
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
