/*
 * Starts one byte range of a download and emits its chunk number with the promise that
 * downloadFile returns. Each progress callback launches a coroutine that records the chunk's byte
 * count, sums all chunks and pushes a percentage to progressState. chunkCount is shared by every
 * chunk and holds the highest percentage reported so far.
 */
package org.zennevex.compose.network.client

import com.github.milerex.filepicker.base.RandomAccessFileImpl
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.zennevex.compose.ui.ProgressState

internal suspend fun FlowCollector<Pair<Int, CompletableDeferred<Unit>>>.downloadChunkFlow(
    client: UoocClient,
    url: String,
    chunkNumber: Int,
    start: Long,
    end: Long,
    raf: RandomAccessFileImpl,
    writeMutex: kotlinx.coroutines.sync.Mutex,
    scope: CoroutineScope,
    chunkRanges: MutableMap<Int, Pair<Long, Long>>,
    progressMutex: kotlinx.coroutines.sync.Mutex,
    progressMap: MutableMap<Int, Long>,
    chunkCount: Ref.IntRef,
    totalBytes: Long,
    progressState: ProgressState?
) {
    // The trailing lambda is downloadFile's progress callback, and it runs once for each value of
    // chunkBytes that downloadFile reports for this chunk.
    val promise = downloadFile(
        client = client, url = url, index = chunkNumber, start = start, end = end,
        file = raf, mutex = writeMutex, scope = scope,
        rangeMap = chunkRanges
    ) { chunkBytes ->
        scope.launch {
            withContext(Dispatchers.IO) {
                // Callbacks from different chunks can overlap, so the map update, the sum and the
                // chunkCount update are made together under one lock.
                progressMutex.withLock {
                    // Each call overwrites this chunk's entry, so chunkBytes is taken as the
                    // chunk's total so far, not as an increment.
                    progressMap[chunkNumber] = chunkBytes
                    val overall = progressMap.values.sum()
                    // the reported percentage never goes backwards
                    val percent = max(
                        chunkCount.element,
                        ((overall.toDouble() / totalBytes) * 100).toInt()
                    )
                    chunkCount.element = percent
                    progressState?.apply {
                        inProgress(chunkCount.element)
                        showImmediately("正在下载文件${chunkCount.element}%")
                    }
                }
            }
        }
    }
    // The pair goes to the downstream collector, such as CompletedJobFilter, and the index lets
    // the collector tell chunks apart.
    emit(Pair(chunkNumber, promise))
}
