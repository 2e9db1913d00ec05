/*
 * Splits a download of length bytes into segmentCount byte ranges and fetches them concurrently
 * into one random-access file on the IO dispatcher. For each result a segment emits, it starts a
 * follow-up job and then waits for all of those jobs. Every segment flow shares the open file, two
 * mutexes and a finished counter. The ranges and jobs collections are filled in for the caller.
 * Cleanup is launched from a finally block, so it follows success, failure or cancellation.
 */
package org.zennevex.compose.network.client

import com.github.milerex.filepicker.base.RandomAccessFileImpl
import com.github.milerex.filepicker.utils.forceGC
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.zennevex.compose.ui.ProgressState

internal suspend fun CoroutineScope.downloadSegments(
    file: File,
    segmentCount: Ref.IntRef,
    jobs: MutableList<Job>,
    scope: CoroutineScope,
    totalLength: Ref.LongRef,
    length: Long,
    ranges: MutableMap<Int, Pair<Long, Long>>,
    client: UoocClient,
    url: String,
    progressMap: MutableMap<Int, Long>,
    state: ProgressState,
    completion: CompletableDeferred<Unit>,
) {
    val raFile = RandomAccessFileImpl(file)
    // 每个下载块的下载量
    val segmentDownloadedMap = mutableMapOf<Int, Long>()

    // 计算每个块的起止位置，最后一块一直到文件末尾
    val segments = (0 until segmentCount.element).map { index ->
        segmentDownloadedMap[index] = 0L
        // totalLength.element is used as the block size here. With length 1000, three segments and
        // 334 per block, the ranges are 0–333, 334–667 and 668–999; the last one absorbs any
        // remainder.
        val blockSize = totalLength.element
        val start = index * blockSize
        val end = if (index == segmentCount.element - 1) {
            length - 1
        } else {
            (index + 1) * blockSize - 1
        }
        ranges[index] = start to end
        Triple(index, start, end)
    }

    // Both mutexes and the counter go to every chunk flow, and fileMutex also goes to
    // finishDownload.
    val fileMutex = Mutex()
    val progressMutex = Mutex()
    val finishedCount = Ref.IntRef()

    val downloadFlows = segments.map { (index, start, end) ->
        flow {
            downloadChunkFlow(
                client,
                url,
                index,
                start,
                end,
                raFile,
                fileMutex,
                scope,
                ranges,
                progressMutex,
                progressMap,
                finishedCount,
                length,
                state
            )
        }.flowOn(Dispatchers.IO)
    }

    try {
        // flattenMerge collects the segment flows concurrently, so results arrive in completion
        // order. Each result becomes a lazily launched job unless completion is already done, and
        // the next map starts it at once.
        downloadFlows.asFlow().flattenMerge().flowOn(Dispatchers.IO)
            .mapNotNull { task ->
                if (completion.isCompleted) null
                else launch(start = CoroutineStart.LAZY) { forceGcAfterDownload(task.second, completion) }
            }
            .map { job -> job.apply { start() } }
            .toList()
            .also {
                // The jobs are published to the caller's list before joinAll waits on them.
                jobs.addAll(it)
            }.joinAll()

        // Reached only after all follow-up jobs have been joined.
        forceGC()
    } finally {
        // Launched in scope rather than this function's receiver, which may already be cancelling
        // when the finally block runs.
        scope.launch {
            finishDownload(fileMutex, raFile, completion)
        }
    }
}
