/*
 * Manages file downloads and records each download as a task row plus byte-range chunk rows in the
 * local database. A plain URL download first sends a HEAD request for size and name, splits the
 * file into 3 MB chunks, and then fetches the unfinished chunks in parallel with Range requests
 * written into one random-access file. Baijia recordings are handed to the Baijia download
 * manager, and a loop polls that manager once a second while it has unfinished items. Running
 * coroutines are kept in a map keyed by task id and resource id, so the pause, delete and shutdown
 * paths can cancel them. Database flows are mapped into task-with-chunks or per-resource groups
 * for the UI.
 */
package org.zennevex.compose.data.repository

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.dokar.sonner.ToasterState
import com.github.milerex.filepicker.base.RandomAccessFileImpl
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.component.get
import org.koin.core.component.inject
import org.zennevex.compose.core.database.DownloadChunk
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.GetActiveDownloadTasksWithChunks
import org.zennevex.compose.core.database.GetTaskAndChunksById
import org.zennevex.compose.core.database.GetTasksAndChunksByResourceId
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.core.database.dao.UoocDao
import org.zennevex.compose.data.di.module.BaijiaLive
import org.zennevex.compose.data.di.module.BjyCommonDownloadItem
import org.zennevex.compose.utils.NetworkUtils
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.utils.tagForDate
import org.zennevex.compose.utils.urlDecode
import java.io.File

class DownloadRepository : KoinComponent {

    companion object {
        // 单例由 Koin 持有（dataModule 的 single）
        fun getInstance(): DownloadRepository = GlobalContext.get().get()

        // 初始化方法
        fun init(
            context: Context,
            launcher: StorageLauncher,
        ) {
            // init must run before addDownloadTask or resumeDownloadTask, because both read
            // context; on an uninitialized lateinit they throw.
            getInstance().context = context
            getInstance().storageLauncher = launcher
        }
    }

    lateinit var context: Context

    lateinit var storageLauncher: StorageLauncher

    /**
     * Groups every task that shares one resourceId, and takes its name from the first task in the
     * group.
     */
    data class ResourceGroup(
        val resourceId: String,
        val resourceName: String,
        val task: List<DownloadTask>
    )

    /**
     * Pairs one task row with its chunk rows, which are decoded from the JSON column of the joined
     * query.
     */
    data class TaskWithChunks(
        val task: DownloadTask,
        val chunks: List<DownloadChunk>
    )

    internal val uoocDao by inject<UoocDao>()
    private val baijiaLive by inject<BaijiaLive>()

    internal lateinit var networkUtils: NetworkUtils

    private val json = Json {
        ignoreUnknownKeys = true
    }

    internal val httpClient = HttpClient().apply {
        config {
            // 在接收管道中添加拦截器
            receivePipeline.intercept(HttpReceivePipeline.After) { response ->
                proceedWith(response)
            }
        }
    }

    /**
     * Holds the most recently launched queue-polling job so that downloadShutdown can cancel it.
     */
    private val currentJob = mutableStateOf<Job?>(null)

    // 从Koin中获取CoroutineScope
    internal val scope: CoroutineScope by lazy {
        get<CoroutineScope>()
    }

    /**
     * Maps taskKey strings to their running coroutines. addDownloadTask and resumeDownloadTask
     * both write the same key, and the later write replaces the earlier one.
     */
    internal val jobs = mutableMapOf<String, Job>()

    internal fun toTaskWithChunksById(row: GetTaskAndChunksById): TaskWithChunks = row.toTaskAndChunks()

    internal fun toTaskWithChunksByResource(row: GetTasksAndChunksByResourceId): TaskWithChunks = row.toTaskWithChunk()

    internal fun toActiveTaskWithChunks(row: GetActiveDownloadTasksWithChunks): TaskWithChunks = row.toActiveTaskWithChunks()

    /**
     * For example, id "a" and resourceId "r" give the key "taskId:a-resourceId:r", so the same id
     * under two resources gets two separate entries.
     */
    internal fun taskKey(id: String, resourceId: String) = "taskId:$id-resourceId:$resourceId"

    /**
     * Starts with three permits. The pause and shutdown paths release it until three are available
     * again, and catch the exception that release throws when no permit is held.
     */
    internal val semaphore = Semaphore(3)

    internal val downloadManager by lazy {
        baijiaLive.downloadManager()
    }

    // True while the Baijia download queue is being polled.
    internal var closed = false

    /** Whether the download queue's polling is running ([closed] under the name the task steps read). */
    internal val mIsClosed: Boolean? get() = closed

    // 1. 添加百家云任务
    suspend fun addBaijiaDownloadTask(
        id: String,
        classId: String,
        token: String = "",
        toaster: ToasterState,
        status: DownloadTaskStatus,
        resourceId: String = "",
        resourceName: String = "",
        fileName: String,
        category: Int,
        examType: Int,
        level: Int
    ) {
        // Runs in the Koin scope and returns at once. Callers therefore cannot wait for the row
        // insert or the manager hand-off to finish.
        scope.launch {
            // 检查任务是否已存在
            val existingTask = uoocDao.getTaskById(id, resourceId)
            // When a row already exists, only its status changes, so a second call does not reset
            // progress or the stored metadata.
            if (existingTask != null) {
                uoocDao.updateTaskStatus(id, resourceId, status)
                println(" 任务已存在，更新状态 BAIJIA taskId:$id-status:${status}")
            } else {
                // For Baijia rows the classId goes into the url column and the file path stays
                // blank. updateAllDownloadingTasksToResume reads the url column back as the
                // classId.
                val newDownloadQueueEntity = DownloadTask(
                    id,
                    classId,
                    resourceId,
                    resourceName,
                    "",
                    DownloadTaskType.BAIJIA.value.toLong(),
                    category.toString(),
                    examType.toLong(),
                    level.toLong(),
                    status.name,
                    0L,
                    0L,
                    0L,
                    // The name shown for the task (showName) is the recording's, as for other files.
                    fileName,
                    fileName,
                    "",
                    "",
                    0.0
                )
                println(" 任务不存在，创建新任务 BAIJIA taskId:$id-status:${status}")
                uoocDao.insertTaskAndChunks(newDownloadQueueEntity, emptyList())
            }

            val classIds = classId.replace(" ", "")
            // singleOrNull yields null when there is no match and also when more than one item
            // matches, and in both cases a new item is built from the class definition.
            val item = downloadManager.getUnCompletedTask().singleOrNull {
                it.extraInfo.fakeFid == id
            } ?: BjyCommonDownloadItem.fromDefinition(
                classIds,
                name = fileName,
                extra = arrayOf(
                    BjyCommonDownloadItem.BjyExtra(id, resourceId)
                ),
            ).also {
                // A non-empty token selects the HLS source, and the same token is then passed to
                // updateBjyDownloadUrl below.
                it.source = if (token.isNotEmpty()) {
                    BjyCommonDownloadItem.DownloadSource.BJY_HLS
                } else {
                    BjyCommonDownloadItem.DownloadSource.BJY_SWF
                }
            }

            withContext(Dispatchers.IO) {
                downloadManager.add(listOf(item), toaster)
            }
            if (token.isNotEmpty()) {
                downloadManager.updateBjyDownloadUrl(item.bjyDefinition, token)
            }

            // Starts the once-a-second poll that keeps running while the manager reports
            // unfinished items.
            startingBjDownloadQueueQueries()
        }
    }

    // 1.1 添加下载任务
    suspend fun addDownloadTask(
        id: String,
        url: String,
        toaster: ToasterState,
        status: DownloadTaskStatus,
        resourceId: String = "",
        resourceName: String = "",
        fileName: String,
        category: Int,
        examType: Int,
        level: Int
    ) {
        // 启动下载作业
        val job = scope.launch {
            // Only a task with no row yet goes through the HEAD request and chunk planning. An
            // existing row skips straight to resumeDownloadTask.
            if (uoocDao.getTaskById(id, resourceId) == null) {
                val sizeAndName = querySizeAndName(url)
                if (sizeAndName == null) {
                    toaster.showToast("下载失败")
                    return@launch
                }
                val (totalSize, name) = sizeAndName
                // A non-empty fileName takes priority over the name derived from the HTTP headers.
                val realName = fileName.ifEmpty { name }
                val file = File(context.filesDir, realName)
                // Rejects names that resolve outside filesDir, such as a name containing "../".
                if (!isInsideDirectory(context.filesDir, file)) {
                    toaster.showToast("下载失败")
                    return@launch
                }
                if (!file.exists()) file.createNewFile()

                // 按3MB切分分段
                val chunkSize = 1024 * 1024 * 3L
                // This is ceiling division with a minimum of one chunk. For example, 7,000,000
                // bytes gives (7,000,000 + 3,145,727) / 3,145,728 = 3 chunks.
                val totalChunks = ((totalSize + chunkSize - 1) / chunkSize).coerceAtLeast(1L)
                val chunks = (0 until totalChunks).map { index ->
                    val startByte = index * chunkSize
                    // The end byte is inclusive. For 7,000,000 bytes the ranges are 0..3,145,727,
                    // then 3,145,728..6,291,455, then 6,291,456..6,999,999. A zero-byte file gets
                    // one chunk with endByte -1.
                    DownloadChunk(
                        "$id-$index",
                        id,
                        resourceId,
                        index,
                        startByte,
                        minOf(startByte + chunkSize, totalSize) - 1,
                        0L
                    )
                }
                val newDownloadQueueEntity = DownloadTask(
                    id,
                    url,
                    resourceId,
                    resourceName,
                    file.path,
                    DownloadTaskType.NORMAL.value.toLong(),
                    category.toString(),
                    examType.toLong(),
                    level.toLong(),
                    status.name,
                    totalChunks,
                    0L,
                    totalSize,
                    resourceName,
                    realName,
                    "",
                    "",
                    0.0
                )
                uoocDao.insertTaskAndChunks(newDownloadQueueEntity, chunks)
            }
            // Called inside the same launched job, so the chunks are fetched right after the rows
            // are inserted.
            resumeDownloadTask(
                id,
                url,
                toaster,
                status,
                resourceId,
                resourceName,
                fileName,
                category,
                examType,
                level
            )
        }
        jobs[taskKey(id, resourceId)] = job
    }

    suspend fun createActiveDownloadTasks(): Flow<List<DownloadTask>> = withContext(Dispatchers.IO) {
        flow {
            emitAll(uoocDao.getActiveDownloadTasksFlow())
        }
    }

    // 2. 获取活跃的下载任务
    suspend fun createActiveDownloadTasksWithChunks(): Flow<List<TaskWithChunks>> = withContext(Dispatchers.IO) {
        flow {
            // Each database emission is converted row by row through toActiveTaskWithChunks, which
            // decodes the JSON chunk column.
            emitAll(uoocDao.getActiveDownloadTasksWithChunksFlow().map {
                it.map { tc -> tc.toActiveTaskWithChunks() }
            })
        }
    }

    // 2.1 获取所有下载任务
    suspend fun createAllDownloadFlow(): Flow<List<ResourceGroup>> = withContext(Dispatchers.IO) {
        flow {
            // groupBy keeps groups in the order each resourceId first appears, and keeps tasks in
            // their row order inside each group.
            emitAll(uoocDao.getAllDownloadFlow().map { list ->
                list
                    .groupBy { it.resourceId }
                    .map { (_, tasks) ->
                        ResourceGroup(
                            resourceId = tasks[0].resourceId,
                            resourceName = tasks[0].resourceName,
                            task = tasks
                        )
                    }
            })
        }
    }

    suspend fun createDownloadFlow(resourceId: String): Flow<List<TaskWithChunks>> = withContext(Dispatchers.IO) {
        flow {
            emitAll(uoocDao.getTasksAndChunksByResourceIdFlow(resourceId).map {
                it.map { tc -> tc.toTaskWithChunk() }
            })
        }
    }

    // 3. 暂停下载任务
    suspend fun pauseBaijiaDownloadTask(id: String, resourceId: String) {
        // 检查任务是否存在
        uoocDao.getTaskById(id, resourceId) ?: return
        val downloadManager = downloadManager

        // Only a live manager item is paused through the manager. Without one, only the database
        // status is set to PAUSED.
        val item = downloadManager.getUnCompletedTask().singleOrNull {
            it.extraInfo.fakeFid == id
        }
        if (item != null) {
            downloadManager.pauseTask(item)
        } else {
            uoocDao.updateTaskStatus(id, resourceId, DownloadTaskStatus.PAUSED)
        }
    }

    // 3.1 暂停任务(更新UI)
    suspend fun pauseDownloadTask(id: String, resourceId: String) {
        // The status is written before the job is cancelled. cancelAndJoin then waits until the
        // chunk coroutines have stopped writing to the file.
        uoocDao.updateTaskStatus(id, resourceId, DownloadTaskStatus.PAUSED)
        // 取消对应的下载任务
        jobs[taskKey(id, resourceId)]?.cancelAndJoin()
        try {
            while (semaphore.availablePermits < 3) {
                semaphore.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 4. 恢复下载任务
    suspend fun resumeBaijiaDownloadTask(
        id: String,
        classId: String,
        token: String? = "",
        toaster: ToasterState,
        status: DownloadTaskStatus,
        resourceId: String = "",
        resourceName: String = "",
        fileName: String,
        category: Int,
        examType: Int,
        level: Int
    ) {
        // 检查任务是否存在
        val task = uoocDao.getTaskById(id, resourceId) ?: return
        // The status is set to PENDING before any check. A failed network check below then
        // overwrites it with FAILED.
        uoocDao.updateTaskStatus(task.id, resourceId, DownloadTaskStatus.PENDING)

        val downloadManager = downloadManager
        val item = downloadManager.getUnCompletedTask().singleOrNull {
            it.extraInfo.fakeFid == id
        }
        // The manager is resumed only when it holds an item for this id whose isNotComplete is
        // false. Every other case rebuilds the item through addBaijiaDownloadTask.
        if (item != null && !item.isNotComplete) {
            // The network check runs only when both lateinit fields are set. Otherwise the resume
            // goes ahead without it.
            if (::context.isInitialized && ::networkUtils.isInitialized) {
                if (!networkUtils.isNetworkConnected(context)) {
                    toaster.showToast("网络连接不可用")
                    uoocDao.updateTaskStatus(task.id, resourceId, DownloadTaskStatus.FAILED)
                    return
                }
            }
            scope.launch {
                downloadManager.resumeTask(item, toaster)
            }
            return
        }
        addBaijiaDownloadTask(
            id,
            classId,
            token.orEmpty(),
            toaster,
            status,
            resourceId,
            resourceName,
            fileName,
            category,
            examType,
            level
        )
    }

    // 4.1 恢复下载任务
    suspend fun resumeDownloadTask(
        id: String,
        url: String,
        toaster: ToasterState,
        status: DownloadTaskStatus,
        resourceId: String = "",
        resourceName: String = "",
        fileName: String,
        category: Int,
        examType: Int,
        level: Int
    ) {
        // 检查任务是否存在
        val task = uoocDao.getTaskById(id, resourceId) ?: run {
            toaster.showToast("")
            return
        }
        uoocDao.updateTaskStatus(task.id, resourceId, DownloadTaskStatus.PENDING)

        val file = File(task.filePath)
        // If the sandbox file is missing, the rows are deleted and addDownloadTask plans the
        // chunks again from a fresh HEAD request, which then calls back into this method.
        if (!file.exists()) {
            println("恢复下载任务: 沙盒文件丢失,重新下载")
            uoocDao.deleteTaskAndChunksById(id, resourceId)
            addDownloadTask(
                id = id,
                url = url,
                toaster = toaster,
                status = status,
                resourceId = resourceId,
                resourceName = resourceName,
                fileName = fileName,
                category = category,
                examType = examType,
                level = level
            )
            return
        }
        // 计算每个chunk的大小
        // 每个chunk的大小至少为3MB
        val totalSize = task.totalSize
        val totalChunks = task.totalChunks.toInt()
        // The chunk size is derived again for the log line. For example, 7,000,000 / 3 = 2,333,333
        // is raised to the 3,145,728 floor.
        val chunkSize = (totalSize / totalChunks).coerceAtLeast(1024 * 1024 * 3L)

        // Records chunk index to remaining range for every chunk still to fetch. downloadFile
        // removes an entry when its fetch ends without error, so an empty map at the end means
        // COMPLETED.
        val failedChunkIds = mutableMapOf<Int, Pair<Long, Long>>()

        val chunkProgressMap = mutableMapOf<String, Long>()

        // Keyed by chunk index. It holds the downloaded bytes of each chunk, counting bytes
        // already in the row plus those fetched now.
        val downloadedBytesMap = mutableMapOf<Int, Long>() // chunkIndex -> downloadedBytes

        // 获取所有chunk
        val chunks = uoocDao.getChunksByTaskId(id, resourceId)

        if (::context.isInitialized && ::networkUtils.isInitialized) {
            if (!networkUtils.isNetworkConnected(context)) {
                toaster.showToast("网络连接不可用")
                uoocDao.updateTaskStatus(task.id, resourceId, DownloadTaskStatus.FAILED)
                return
            }
        }
        println("")

        val job = scope.launch {
            withContext(Dispatchers.IO) {
                println("taskId:$id totalChunks:$totalChunks chunkSize:$chunkSize totalSize:$totalSize")
                val progressLock = Mutex()
                // Starts one async block per chunk inside the IO context, so the chunks download
                // concurrently and all write to the same file.
                val downloadJobs = chunks.map { chunkModel ->
                    async {
                        val chunkIndex = chunkModel.chunkIndex.toInt()
                        // 已下载完成的分段直接跳过
                        if (chunkModel.currentByte >= chunkModel.endByte - chunkModel.startByte + 1) {
                            synchronized(downloadedBytesMap) {
                                downloadedBytesMap[chunkIndex] = chunkModel.currentByte
                            }
                            return@async
                        }
                        // 确定每个分段的起始和结束位置
                        val startByte = chunkModel.startByte + chunkModel.currentByte
                        val endByte = chunkModel.endByte

                        synchronized(failedChunkIds) {
                            failedChunkIds[chunkIndex] = startByte to endByte
                        }
                        synchronized(chunkProgressMap) {
                            chunkProgressMap[chunkModel.chunkId] = chunkModel.currentByte
                        }

                        downloadFile(
                            taskId = id,
                            resourceId = resourceId,
                            url = url,
                            chunkIndex = chunkIndex,
                            startByte = startByte,
                            endByte = endByte,
                            file = RandomAccessFileImpl(file.path, "rw"),
                            progressLock = progressLock,
                            parentScope = this,
                            scope = this@launch,
                            chunkDeferred = CompletableDeferred<Unit>(),
                            rangeMap = failedChunkIds
                        ) {
                            // downloadFile reports bytes relative to the resumed start, so the
                            // bytes already stored for the chunk are added back here.
                            synchronized(downloadedBytesMap) {
                                downloadedBytesMap[chunkIndex] = chunkModel.currentByte + it
                            }
                        }.await()
                    }
                }
                // All chunks must finish before the final status is written, so FAILED covers a
                // task where even one chunk kept its entry.
                downloadJobs.awaitAll()
                uoocDao.updateTaskStatus(
                    id,
                    resourceId,
                    if (failedChunkIds.isEmpty()) DownloadTaskStatus.COMPLETED else DownloadTaskStatus.FAILED
                )
            }
        }
        jobs[taskKey(id, resourceId)] = job
    }

    suspend fun shutdown() {
        downloadShutdown()
    }

    suspend fun switchAllDownloadTaskStatus(resume: Boolean) {
        withContext(Dispatchers.IO) {
            val dao = uoocDao
            val status = if (resume) {
                DownloadTaskStatus.PENDING
            } else {
                // Pausing cancels every stored job without waiting for it, then marks every task
                // row PAUSED. Resuming only marks the rows PENDING and starts no download.
                DownloadTaskStatus.PAUSED.also {
                    withContext(Dispatchers.IO) {
                        jobs.values.cancelAll()
                    }
                }
            }
            dao.updateAllTasksStatus(status)
        }
    }

    suspend fun updateAllDownloadingTasksToPaused() {
        withContext(Dispatchers.IO) {
            // Keeps only tasks that are still in flight, meaning every status other than
            // COMPLETED, FAILED and PAUSED.
            val downloadingTasks = uoocDao.getActiveDownloadTasks().filter {
                when (DownloadTaskStatus.fromName(it.status)) {
                    DownloadTaskStatus.COMPLETED,
                    DownloadTaskStatus.FAILED,
                    DownloadTaskStatus.PAUSED -> false

                    else -> true
                }
            }
            // Each cancellation runs in its own launched coroutine and is not awaited, so the
            // database update below can happen before the jobs stop.
            downloadingTasks.forEach { task ->
                scope.launch {
                    jobs[taskKey(task.id, task.resourceId)]?.cancelAndJoin()
                }
            }
            println("暂停所有下载中任务 updateAllDownloadingTasksToPaused=${tagForDate()}")
            uoocDao.updateAllDownloadingTasksToPaused()
            try {
                while (semaphore.availablePermits < 3) {
                    semaphore.release()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun updateAllDownloadingTasksToResume(toaster: ToasterState) {
        withContext(Dispatchers.IO) {
            // Every active task that is not completed is resumed, including FAILED and PAUSED
            // ones.
            uoocDao.getActiveDownloadTasks().filter {
                DownloadTaskStatus.fromName(it.status) != DownloadTaskStatus.COMPLETED
            }.onEach { task ->
                when (DownloadTaskType.fromValue(task.taskType.toInt())) {
                    DownloadTaskType.NORMAL -> resumeDownloadTask(
                        task.id,
                        task.url,
                        toaster,
                        DownloadTaskStatus.PENDING,
                        task.resourceId,
                        task.resourceName,
                        task.fileName,
                        task.category.toInt(),
                        task.examType.toInt(),
                        task.level.toInt()
                    )

                    // Baijia rows keep their classId in the url column, and category is parsed
                    // with a fallback of 0 because it is stored as text.
                    DownloadTaskType.BAIJIA -> resumeBaijiaDownloadTask(
                        id = task.id,
                        classId = task.url,
                        toaster = toaster,
                        status = DownloadTaskStatus.fromName(task.status),
                        resourceId = task.resourceId,
                        resourceName = task.resourceName,
                        fileName = task.fileName,
                        category = task.category.toIntOrNull() ?: 0,
                        examType = task.examType.toInt(),
                        level = task.level.toInt()
                    )
                }
            }
        }
    }

    // 5.取消下载任务
    suspend fun deleteResourceTasks(
        resourceId: String,
    ) {
        withContext(Dispatchers.IO) {
            uoocDao.deleteTasksAndChunksByResourceId(resourceId)
        }
    }

    // 5.1取消下载中状态下载中任务
    suspend fun deleteResourceTasks(
        taskId: String,
        resourceId: String,
    ) {
        withContext(Dispatchers.IO) {
            uoocDao.deleteTaskAndChunksById(resourceId, taskId)
        }
    }

    // 6. 删除无效的下载数据,则要删除本地沙盒文件
    suspend fun removeAllTask(tasks: List<DownloadTask>) {
        withContext(Dispatchers.IO) {
            // 找到对应的下载任务并取消协程
            uoocDao.getActiveDownloadTasks().forEach { task ->
                jobs[taskKey(task.id, task.resourceId)]?.cancelAndJoin()
            }
            uoocDao.removeTasks(tasks)

            withContext(Dispatchers.IO) {
                // Deletes each task's file after its rows are gone. Baijia rows have a blank path,
                // and deleting that path has no effect on their files.
                tasks.forEach { File(it.filePath).delete() }
            }
        }
    }

    // 7. 删除本地下载文件
    suspend fun removeDownloadedFiles() {
        withContext(Dispatchers.IO) {
            // Removes every item the Baijia manager knows about, then clears all task rows.
            downloadManager.getAllTask().forEach {
                it.delete(downloadManager)
            }
            uoocDao.deleteAllTasks()
        }
    }

    fun initNetworkUtils(networkUtils: NetworkUtils) {
        // Only the first call takes effect, and later calls keep the instance that is already
        // stored.
        if (this::networkUtils.isInitialized) return
        this.networkUtils = networkUtils
    }

    internal fun startBjDownloadQueue() = startingBjDownloadQueueQueries()

    // 定期检查百家云下载队列，直到没有未完成的任务
    private fun startingBjDownloadQueueQueries() {
        currentJob.value = scope.launch {
            withContext(Dispatchers.IO) {
                // Loops every second while the coroutine is active and the manager still has
                // unfinished items. When the queue empties, the loop and its job end.
                while (isActive && downloadManager.getUnCompletedTask().isNotEmpty()) {
                    startingBjDownloadQueueQueries(this@DownloadRepository)
                    delay(1000)
                }
            }
        }
    }

    private fun isInsideDirectory(baseDir: File, file: File): Boolean {
        // A separator is added so that the check compares whole directory names. For example,
        // "/data/files2/x" does not match the base "/data/files/". Canonical paths resolve ".."
        // and symlinks first.
        val basePath = baseDir.canonicalPath.trimEnd(File.separatorChar) + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    private suspend fun HttpStatement.use(block: suspend (HttpResponse) -> Unit) {
        // Runs the block inside execute, so the streamed response stays open only for as long as
        // the block runs.
        execute { block(it) }
    }

    // 等待互斥锁空闲后执行，最多检查5次，否则稍后重试
    private suspend fun waitingByMutex(mutex: Mutex, block: suspend () -> Unit) {
        var unlocked = false
        // Checks the lock five times, 150 ms apart, and all five checks always run. One check that
        // finds it free is enough to run the block.
        repeat(5) {
            if (mutex.isLocked) {
                delay(150)
            } else {
                unlocked = true
            }
        }
        if (unlocked) {
            block()
            return
        }
        // If all five checks found the lock held, it waits another 500 ms and starts over,
        // recursively, until a check finds it free.
        delay(500)
        waitingByMutex(mutex, block)
    }

    private fun Collection<Job>.cancelAll() {
        for (job in this) {
            job.cancel()
        }
    }

    // 下载单个分段，完成后返回的Deferred被完成
    internal suspend fun downloadFile(
        taskId: String,
        resourceId: String,
        url: String,
        chunkIndex: Int,
        startByte: Long,
        endByte: Long,
        file: RandomAccessFileImpl,
        progressLock: Mutex,
        parentScope: CoroutineScope,
        scope: CoroutineScope,
        chunkDeferred: CompletableDeferred<*>,
        rangeMap: MutableMap<Int, Pair<Long, Long>>,
        onProgress: (Long) -> Unit,
    ): CompletableDeferred<Unit> {
        // Completed in the finally block, so the caller's await returns on success, on failure and
        // on cancellation alike.
        val result = CompletableDeferred<Unit>()
        var job: Job? = null
        job = parentScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    httpClient.prepareGet(url) {
                        // HTTP byte ranges are inclusive, which matches the chunk endByte.
                        header(HttpHeaders.Range, "bytes=$startByte-$endByte")
                    }.use { response ->
                        // A whole body (200) is this range only when the range starts at 0.
                        if (response.status != HttpStatusCode.PartialContent &&
                            (startByte != 0L || response.status != HttpStatusCode.OK)
                        ) {
                            error("Unexpected status ${response.status} for range request")
                        }
                        val channel = response.bodyAsChannel()
                        val buffer = ByteArray(8192)
                        var position = startByte
                        // Stops on cancellation of the task scope, on reaching endByte, or when
                        // the channel returns no more bytes.
                        while (scope.isActive && position <= endByte) {
                            // The read is capped to the bytes left in the range. For example, at
                            // position 3,145,720 with endByte 3,145,727 at most 8 bytes are read.
                            val read = channel.readAvailable(buffer, 0, minOf(buffer.size.toLong(), endByte + 1 - position).toInt())
                            if (read <= 0) break
                            val writePosition = position
                            // Seek and write run under the shared lock, so a seek on one chunk
                            // cannot be interleaved with a write for another chunk.
                            waitingByMutex(progressLock) {
                                progressLock.withLock {
                                    file.seek(writePosition)
                                    file.write(buffer, 0, read)
                                }
                            }
                            position += read
                            // Reports the bytes written since this call started, not the chunk
                            // total.
                            onProgress(position - startByte)
                        }
                    }
                    // The entry is removed only after the body loop ends without an exception, and
                    // a caught failure leaves it in place.
                    synchronized(rangeMap) {
                        rangeMap.remove(chunkIndex)
                    }
                } catch (e: Exception) {
                    println("downloadFile failed taskId:$taskId resourceId:$resourceId chunkIndex:$chunkIndex")
                    chunkDeferred.completeExceptionally(e)
                    // Cancels this chunk's own coroutine, and the finally block still completes
                    // the result.
                    job?.cancel()
                } finally {
                    result.complete(Unit)
                }
            }
        }
        return result
    }

    private suspend fun downloadShutdown() {
        // Pauses and cancels the tasks first, then shuts the Baijia manager down, restores the
        // semaphore and finally stops the queue poll.
        switchAllDownloadTaskStatus(false)
        downloadManager.shutDown()
        try {
            while (semaphore.availablePermits < 3) {
                semaphore.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        currentJob.value?.cancel()
        currentJob.value = null
    }

    private suspend fun HttpClient.head(url: String): HttpResponse? {
        return try {
            httpClient.request {
                method = HttpMethod.Head
                url(url)
                timeout {
                    // A 25-second limit applies to the whole request, to the connection and to
                    // socket reads. Any exception yields null instead of a response.
                    val defaultConfig = 1000 * 25L
                    requestTimeoutMillis = defaultConfig // 总的请求超时
                    connectTimeoutMillis = defaultConfig // 连接建立超时
                    socketTimeoutMillis = defaultConfig // 数据传输超时
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // 通过HEAD请求获取文件大小和文件名
    internal suspend fun querySizeAndName(url: String): Pair<Long, String>? {
        println("addDownloadTask:urlurlurl==$url")
        val response = httpClient.head(url) ?: return null
        println("" + response.headers.entries().joinToString { "${it.key}:${it.value}" })
        // Without a Content-Length header the size is unknown, and null makes addDownloadTask show
        // its failure toast.
        val contentLength = response.headers["Content-Length"] ?: return null
        val size = contentLength.toLong()
        val contentDisposition = response.headers["Content-Disposition"]
        val rawName = if (contentDisposition != null) {
            val parts = contentDisposition.split(";")
            // Prefers the extended "filename*=utf-8" parameter, then the plain "filename=" one,
            // and URL-decodes the result. The last URL path segment is used when neither is
            // present.
            val encodedName = parts.firstOrNull { it.contains("filename*=utf-8") }
                ?.substringAfter("filename*=utf-8")
                ?: parts.firstOrNull { it.contains("filename=") }?.substringAfter("filename=")
            (encodedName?.trim()?.trim(*charArrayOf())?.trim(*charArrayOf()) ?: "").urlDecode()
                ?: url.substringAfterLast("/")
        } else {
            url.substringAfterLast("/")
        }
        // Spaces become underscores. For example, "my video.mp4" becomes "my_video.mp4".
        var name = rawName.replace(" ", "_")
        val dotIndex = name.lastIndexOf(".")
        if (dotIndex != -1 && name.length > dotIndex + 1) {
            var suffix = name.substring(dotIndex + 1)
            suffix = when {
                // Cuts the extension at the first query-like character. For example,
                // "video.mp4?token=x" keeps the suffix "mp4", which gives "video.mp4".
                suffix.contains("?") -> suffix.substringBefore("?")
                suffix.contains("&") -> suffix.substringBefore("&")
                suffix.contains("#") -> suffix.substringBefore("#")
                suffix.contains("=") -> suffix.substringBefore("=")
                suffix.contains("/") -> suffix.substringBefore("/")
                suffix.contains("\\") -> suffix.substringBefore("\\")
                suffix.contains(":") -> suffix.substringBefore(":")
                suffix.contains(";") -> suffix.substringBefore(";")
                suffix.contains("") -> suffix.substringBefore("")
                suffix.contains("%26") -> suffix.substringBefore("%26")
                suffix.contains("%23") -> suffix.substringBefore("%23")
                suffix.contains("") -> suffix.substringBefore("")
                suffix.contains("") -> suffix.substringBefore("")
                suffix.contains("") -> suffix.substringBefore("")
                suffix.contains("") -> suffix.substringBefore("")
                suffix.contains("") -> suffix.substringBefore("")
                else -> suffix
            }
            println("suffix:$suffix")
            name = name.substring(0, dotIndex) + "." + suffix
        }
        // 去掉重复扩展名的 -aliyun- 后缀
        if (name.contains("-aliyun-") && name.split("-aliyun-").size == 2) {
            val first = name.split("-aliyun-")[0]
            val second = name.split("-aliyun-")[1]
            if (first.contains(".") && second.contains(".") &&
                first.substringAfterLast(".") == second.substringAfterLast(".")
            ) {
                name = name.substring(0, name.lastIndexOf("-aliyun-"))
            }
        }
        println("$size$name")
        return size to name
    }

    private fun parseChunks(jsonString: String): List<DownloadChunk> {
        // An empty column or the literal "null" gives no chunks, and the decoder is never called.
        if (jsonString.isEmpty() || jsonString == "null") {
            return emptyList()
        }
        val list = ArrayList<DownloadChunk>()
        for (item in json.decodeFromString<List<ChunkModelItem>>(jsonString)) {
            list.add(
                DownloadChunk(
                    item.chunkId,
                    "",
                    "",
                    item.chunkIndex.toLong(),
                    item.startByte.toLong(),
                    item.endByte.toLong(),
                    item.currentByte.toLong()
                )
            )
        }
        return list
    }

    private fun GetActiveDownloadTasksWithChunks.toActiveTaskWithChunks(): TaskWithChunks {
        val task = DownloadTask(
            task_id, url, resourceId, resourceName, filePath, taskType, category,
            examType, level, status, totalChunks, downloadLength, totalSize, showName, fileName, recordId,
            recordStudentReleativeId, lastProgress
        )
        // A null chunks column is treated as "[]", so a task with no chunk rows maps to an empty
        // list.
        return TaskWithChunks(task, parseChunks(chunks ?: "[]"))
    }

    private fun GetTaskAndChunksById.toTaskAndChunks(): TaskWithChunks {
        val task = DownloadTask(
            task_id, url, resourceId, resourceName, filePath, taskType, category,
            examType, level, status, totalChunks, downloadLength, totalSize, showName, fileName, recordId,
            recordStudentReleativeId, lastProgress
        )
        return TaskWithChunks(task, parseChunks(chunks ?: "[]"))
    }

    private fun GetTasksAndChunksByResourceId.toTaskWithChunk(): TaskWithChunks {
        val task = DownloadTask(
            task_id, url, resourceId, resourceName, filePath, taskType, category,
            examType, level, status, totalChunks, downloadLength, totalSize, showName, fileName, recordId,
            recordStudentReleativeId, lastProgress
        )
        return TaskWithChunks(task, parseChunks(chunks ?: "[]"))
    }
}
