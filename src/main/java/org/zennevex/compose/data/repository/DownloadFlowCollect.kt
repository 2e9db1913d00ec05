/*
 * Starts one chunk's download through downloadFile and emits the returned deferred, paired with
 * startIndex, to sessionFlow. The caller owns the shared file, mutex, scopes and maps; this
 * function only forwards them, with the repository's scope as parent.
 */
package org.zennevex.compose.data.repository

import com.github.milerex.filepicker.base.RandomAccessFileImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex

suspend fun DownloadRepository.downloadFlow(
    url: String,
    savePath: String,
    fileName: String,
    startIndex: Int,
    startPosition: Long,
    endPosition: Long,
    downloadFileRef: RandomAccessFileImpl,
    downloadedBytesMutex: Mutex,
    downloadClientScope: CoroutineScope,
    parentCompletableJob: CompletableDeferred<Unit>,
    downloadProgressMap: MutableMap<Int, Pair<Long, Long>>,
    downloadedBytes: MutableMap<Int, Long>,
    sessionFlow: FlowCollector<Pair<Int, CompletableDeferred<Unit>>>,
) {
    // The callback writes each reported byte count into downloadedBytes under startIndex, so each
    // report replaces the previous value for that chunk.
    val childSession = downloadFile(
        url = url,
        taskId = fileName,
        resourceId = savePath,
        chunkIndex = startIndex,
        startByte = startPosition,
        endByte = endPosition,
        file = downloadFileRef,
        progressLock = downloadedBytesMutex,
        parentScope = this.scope,
        scope = downloadClientScope,
        chunkDeferred = parentCompletableJob,
        rangeMap = downloadProgressMap,
    ) { downloadedByte ->
        downloadedBytes.also { if (downloadClientScope.isActive) it[startIndex] = downloadedByte else it[startIndex] = downloadedByte }
    }
    // The index lets collectors tell chunks apart.
    sessionFlow.emit(Pair(startIndex, childSession))
}
