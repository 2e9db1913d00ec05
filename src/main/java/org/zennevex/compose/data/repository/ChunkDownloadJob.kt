package org.zennevex.compose.data.repository

import com.github.milerex.filepicker.base.RandomAccessFileImpl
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
    /**
     * Suspends until every chunk job has been joined. Finishing the file is launched separately,
     * so this call does not wait for it.
     */
    suspend fun download(): Unit = coroutineScope {
        // If the scope is inactive, the deferred is cancelled and no semaphore permit is taken.
        if (!scope.isActive) {
            deferred.cancel()
            return@coroutineScope
        }

        println("获取信号量许可")
        // This permit is not released here. TaskCompletionCheck.check releases it.
        repository.semaphore.acquire()
        println("获取信号量许可成功,开始进入下载")
        val fileAccess = RandomAccessFileImpl(file)

        // 计算每个分块的字节范围
        val chunkIndexs = mutableListOf<Triple<Int, Long, Long>>()
        val percentageMap = buildMap {
            for (chunkId in 0 until chunkCount.element) {
                put(chunkId, 0L)
                val remain = chunkId * chunkSize.element
                val startByte = remain
                // Ranges are inclusive, and the last chunk takes any remainder. For example,
                // totalSize 10 and chunkSize 3 with 3 chunks give 0-2, 3-5 and 6-9.
                val endByte = if (chunkId == chunkCount.element - 1) {
                    totalSize - 1
                } else {
                    remain + chunkSize.element - 1
                }
                chunkRanges[chunkId] = Pair(startByte, endByte)
                chunkIndexs.add(Triple(chunkId, startByte, endByte))
            }
        }

        val mutex = Mutex()
        val pauseMutex = Mutex()
        val activeDownloads = Ref.IntRef()

        // Each chunk becomes its own flow. The merged flows run concurrently, and the jobs they
        // produce are added to jobList and then joined.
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
                completers( taskId, resourceId)
            }
            .filterNotNull()
            .chunkResults(scope, deferred, this)
            .toList().also { startedJobs -> jobList.addAll(startedJobs) }
            .joinAll()


        forceGC()

        // 在仓库的作用域中执行文件完成任务
        repository.scope2.launch {
            finishChunkDownload(
                mutex,
                fileAccess,
                deferred
            )
        }
    }

}
