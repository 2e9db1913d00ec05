/*
 * Downloads one file as parallel byte ranges. download takes a permit from the repository's
 * semaphore and splits totalSize into chunkCount ranges. Each range becomes a downloadChunkFlow
 * that starts a ranged HTTP request; the flows are merged and one job per chunk is awaited before
 * the shared file handle goes to closeDownloadFile. Ranges, progress and jobs are written into
 * maps and lists passed in by the caller, so that state is shared with the caller.
 */
package org.zennevex.compose.data.repository

import com.github.milerex.filepicker.base.RandomAccessFileImpl
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.github.milerex.filepicker.utils.forceGC
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

/**
 * chunkCount and chunkSize are read through Ref holders only when download runs. chunkRanges,
 * progressMap and jobList are filled in place.
 */
class ChunkDownloadJob(
    private val scope: CoroutineScope,
    private val repository: DownloadRepository,
    private val file: File,
    private val chunkCount: Ref.IntRef,
    private val jobList: MutableList<Job>,
    private val deferred: CompletableDeferred<Boolean>,
    private val chunkSize: Ref.LongRef,
    private val totalSize: Long,
    private val chunkRanges: MutableMap<Int, Pair<Long, Long>>,
    private val taskId: String,
    private val resourceId: String,
    private val url: String,
    private val progressMap: MutableMap<Int, Long>,
) {
    suspend fun download(): Unit = coroutineScope {
        // When the outer scope is already cancelled, the shared deferred is cancelled and no
        // semaphore permit is taken.
        if (!scope.isActive) {
            deferred.cancel()
            return@coroutineScope
        }

        println("获取信号量许可")
        // Suspends until a permit is free. Nothing in this method releases it;
        // TaskCompletionCheck.check releases the same repository semaphore.
        repository.semaphore.acquire()
        println("获取信号量许可成功,开始进入下载")
        // This single handle is shared by every chunk and by closeDownloadFile.
        val fileAccess = RandomAccessFileImpl(file)

        // 计算每个分块的字节范围
        val chunkIndexs = mutableListOf<Triple<Int, Long, Long>>()
        val percentageMap = buildMap {
            for (chunkId in 0 until chunkCount.element) {
                put(chunkId, 0L)
                // For example, totalSize 10, chunkSize 4 and chunkCount 3 give 0..3, 4..7 and
                // 8..9. The last chunk always ends at totalSize - 1 and takes any remainder.
                val remain = chunkId * chunkSize.element
                val startByte = remain
                val endByte = if (chunkId == chunkCount.element - 1) {
                    totalSize - 1
                } else {
                    remain + chunkSize.element - 1
                }
                chunkRanges[chunkId] = Pair(startByte, endByte)
                chunkIndexs.add(Triple(chunkId, startByte, endByte))
            }
        }

        // mutex is handed to every chunk handler and to closeDownloadFile. activeDownloads is
        // raised and lowered by each chunk's job.
        val mutex = Mutex()
        val pauseMutex = Mutex()
        val activeDownloads = Ref.IntRef()

        // Each chunk flow emits once, right after launching its request, so the list below is
        // complete once every request has started, not finished. Chunks rejected by the guard in
        // downloadChunkFlow emit null and are dropped by filterNotNull.
        chunkIndexs.map { (chunkId, startByte, endByte) ->
            downloadChunkFlow(
                taskId,
                chunkId,
                repository,
                resourceId,
                startByte,
                endByte,
                url,
                fileAccess,
                mutex,
                scope,
                deferred,
                chunkRanges,
                progressMap,
                activeDownloads,
                totalSize
            ).flowOn(Dispatchers.IO)  // 确保网络IO在IO调度器
        }
            .asFlow()
            .flattenMerge()  // 合并所有块流
            .flowOn(Dispatchers.IO)  // 合并操作也在IO
            .onStart {
                // onStart runs before the merged flows are collected, so the task is marked
                // downloading before any chunk row is inserted.
                repository.markTaskDownloading(taskId, resourceId)
            }
            .filterNotNull()
            .chunkResults(scope, deferred, this)
            .toList().also { startedJobs -> jobList.addAll(startedJobs) }
            .joinAll()


        // This is reached only after every chunk's waiting job has finished.
        forceGC()

        // 在仓库的作用域中执行文件完成任务
        repository.scope.launch {
            // Launched in the repository's scope rather than in this coroutineScope, so download
            // returns without waiting for the file to be closed.
            closeDownloadFile(
                mutex,
                fileAccess,
                deferred
            )
        }
    }

}

/**
 * One chunk of a task: records the chunk, requests its byte range and writes what comes through
 * [ChunkResponseHandler]; emits the chunk's index with the deferred that completes when the chunk
 * is written, or null when the download is already over.
 */
internal fun downloadChunkFlow(
    taskId: String,
    chunkId: Int,
    repository: DownloadRepository,
    resourceId: String,
    startByte: Long,
    endByte: Long,
    url: String,
    fileAccess: RandomAccessFileImpl,
    mutex: Mutex,
    scope: CoroutineScope,
    deferred: CompletableDeferred<Boolean>,
    chunkRanges: MutableMap<Int, Pair<Long, Long>>,
    progressMap: MutableMap<Int, Long>,
    activeDownloads: Ref.IntRef,
    totalSize: Long,
): Flow<Pair<Int, CompletableDeferred<Unit>>?> = flow {
    // Emits null instead of requesting when the scope is cancelled, the outcome is already
    // decided, or the range is empty or runs past the file, for example endByte equal to
    // totalSize.
    if (!scope.isActive || deferred.isCompleted || startByte > endByte || endByte >= totalSize) {
        emit(null)
        return@flow
    }
    chunkRanges[chunkId] = startByte to endByte
    progressMap[chunkId] = 0L
    // The chunk row's id is the task id with the chunk index appended.
    repository.uoocDao.insertDownloadChunk("$taskId$chunkId", taskId, resourceId, chunkId, startByte, endByte)
    val completion = CompletableDeferred<Unit>()
    // The Ref lets ChunkResponseHandler receive the chunk's own job, which exists only once launch
    // returns.
    val currentJob = Ref.ObjectRef<Job?>()
    // Counted under a lock on the holder, because chunk jobs on IO threads decrement it
    // concurrently.
    synchronized(activeDownloads) { activeDownloads.element++ }
    // Launched in the outer scope, not in this flow, so the request keeps running after the flow
    // emits.
    currentJob.element = scope.launch(Dispatchers.IO) {
        try {
            // HTTP ranges are inclusive at both ends, matching endByte; for example, bytes=4-7
            // asks for four bytes.
            repository.httpClient.prepareGet(url) { header("Range", "bytes=$startByte-$endByte") }.execute { response ->
                ChunkResponseHandler(
                    scope, endByte, startByte, deferred, fileAccess, repository, taskId, chunkId, resourceId,
                    completion, repository.scope, mutex, currentJob,
                )(response)
            }
        } catch (e: Exception) {
            // Every Exception, cancellation included, is reported through the chunk's deferred
            // instead of escaping the job.
            completion.completeExceptionally(e)
        } finally {
            synchronized(activeDownloads) { activeDownloads.element-- }
        }
    }
    // Emitted immediately, before any response arrives; callers wait on completion instead.
    emit(chunkId to completion)
}

/** The chunks' deferreds as jobs that wait for them, launched in [launchScope] (see [MappedNotNullFlow]). */
internal fun Flow<Pair<Int, CompletableDeferred<Unit>>>.chunkResults(
    scope: CoroutineScope,
    outerDeferred: CompletableDeferred<*>,
    launchScope: CoroutineScope,
): Flow<Job> = MappedNotNullFlow(this, scope, outerDeferred, launchScope)
