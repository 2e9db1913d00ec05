/*
 * Registers a download chunk, returns early when its task is paused, and otherwise starts the
 * chunk's download through the repository, then emits the chunk index with the deferred that
 * download returns. Each progress callback goes to updateProgress, which writes into the shared
 * chunkProgress map and progress counter.
 */
package org.zennevex.compose.data.repository

import com.github.milerex.filepicker.base.RandomAccessFileImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import org.zennevex.compose.core.database.dao.DownloadTaskStatus

// Records the chunk, skips paused tasks, downloads the chunk and emits its index with its deferred.
internal suspend fun FlowCollector<Pair<Int, CompletableDeferred<Unit>>>.emitDownloadFlow(
    taskId: String, chunkIndex: Int, repository: DownloadRepository,
    url: String, rangeStart: Long, rangeEnd: Long, filePath: String,
    randomAccessFile: RandomAccessFileImpl, mutex: Mutex,
    scope: CoroutineScope, deferred: CompletableDeferred<Boolean>,
    chunkRanges: MutableMap<Int, Pair<Long, Long>>, chunkProgress: MutableMap<Int, Long>,
    progress: Ref.IntRef, totalLength: Long
) {
    // String concatenation, so task "t" with chunk 3 gives the id "t3".
    val chunkId = taskId + chunkIndex
    repository.uoocDao.insertDownloadChunk(chunkId, taskId, url, chunkIndex, rangeStart, rangeEnd)
    val task = repository.uoocDao.getTaskById(taskId, url)
    // The chunk row is already inserted by now, but a paused task emits nothing for this chunk.
    if (task?.status?.let { DownloadTaskStatus.fromName(it) } == DownloadTaskStatus.PAUSED) return
    val perChunkDeferred = repository.downloadFile(
        taskId, url, filePath, chunkIndex, rangeStart, rangeEnd, randomAccessFile, mutex,
        repository.scope, scope, deferred, chunkRanges
    ) { downloaded ->
        updateProgress(chunkProgress, chunkIndex, progress, totalLength, downloaded)
    }
    emit(chunkIndex to perChunkDeferred)
}

// Stores a chunk's downloaded bytes and raises the overall percentage, never lowering it.
internal fun updateProgress(
    chunkProgress: MutableMap<Int, Long>, chunkIndex: Int, progress: Ref.IntRef,
    totalLength: Long, downloaded: Long
) {
    chunkProgress[chunkIndex] = downloaded
    // Dividing as a Double avoids integer truncation: 380 of 1000 bytes gives 38, and maxOf keeps
    // a lower result from replacing the current value.
    progress.element = maxOf(
        progress.element,
        (chunkProgress.values.sum().toDouble() / totalLength * 100).toInt()
    )
}
