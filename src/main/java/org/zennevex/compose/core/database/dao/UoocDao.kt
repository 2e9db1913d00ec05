package org.zennevex.compose.core.database.dao

import app.cash.sqldelight.async.coroutines.awaitAsList
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.flow.Flow
import org.zennevex.compose.core.database.DownloadChunk
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.GetActiveDownloadTasksWithChunks
import org.zennevex.compose.core.database.GetAllTasksAndChunks
import org.zennevex.compose.core.database.GetTaskAndChunksById
import org.zennevex.compose.core.database.GetTasksAndChunksByResourceId
import org.zennevex.compose.core.database.SearchHistory
import org.zennevex.compose.core.database.UserSession
import org.zennevex.compose.core.database.core.database.AppDatabase
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.LoginResp

/**
 * 下载任务、搜索历史与登录会话的数据访问
 *
 * A thin layer over the generated queries of AppDatabase: statuses go in and out as
 * DownloadTaskStatus, lists are awaited, and live lists are flows that re-run on every write to
 * their tables.
 */
class UoocDao(private val database: AppDatabase) {
    private val downloadQueries get() = database.download_taskQueries

    private val searchQueries get() = database.search_historyQueries

    private val sessionQueries get() = database.user_sessionQueries

    // region 下载任务

    suspend fun getTaskById(id: String, resourceId: String): DownloadTask? =
        downloadQueries.getTaskById(id, resourceId).awaitAsOneOrNull()

    suspend fun getTaskAndChunksById(id: String, resourceId: String): GetTaskAndChunksById? =
        downloadQueries.getTaskAndChunksById(id, resourceId).awaitAsOneOrNull()

    suspend fun getChunksByTaskId(taskId: String, resourceId: String): List<DownloadChunk> =
        downloadQueries.getChunksByTaskId(taskId, resourceId).awaitAsList()

    suspend fun getActiveDownloadTasks(): List<DownloadTask> =
        downloadQueries.getActiveDownloadTasks().awaitAsList()

    fun getActiveDownloadTasksFlow(): Flow<List<DownloadTask>> =
        downloadQueries.getActiveDownloadTasks().asFlow().mapToList(uoocDispatchers.io)

    suspend fun getActiveDownloadTasksWithChunks(): List<GetActiveDownloadTasksWithChunks> =
        downloadQueries.getActiveDownloadTasksWithChunks().awaitAsList()

    fun getActiveDownloadTasksWithChunksFlow(): Flow<List<GetActiveDownloadTasksWithChunks>> =
        downloadQueries.getActiveDownloadTasksWithChunks().asFlow().mapToList(uoocDispatchers.io)

    suspend fun getAllTasksAndChunks(): List<GetAllTasksAndChunks> =
        downloadQueries.getAllTasksAndChunks().awaitAsList()

    // Every task, without its chunks.
    fun getAllDownloadFlow(): Flow<List<DownloadTask>> =
        downloadQueries.getAllTasksAndChunks { task_id, url, resourceId, resourceName, filePath, taskType, category,
                                               status, totalChunks, totalSize, downloadLength, showName, fileName,
                                               examType, recordStudentReleativeId, level, recordId, lastProgress, _ ->
            DownloadTask(
                task_id, url, resourceId, resourceName, filePath, taskType, category, examType, level, status,
                totalChunks, downloadLength, totalSize, showName, fileName, recordId, recordStudentReleativeId,
                lastProgress
            )
        }.asFlow().mapToList(uoocDispatchers.io)

    suspend fun getTasksAndChunksByResourceId(resourceId: String): List<GetTasksAndChunksByResourceId> =
        downloadQueries.getTasksAndChunksByResourceId(resourceId).awaitAsList()

    fun getTasksAndChunksByResourceIdFlow(resourceId: String): Flow<List<GetTasksAndChunksByResourceId>> =
        downloadQueries.getTasksAndChunksByResourceId(resourceId).asFlow().mapToList(uoocDispatchers.io)

    /**
     * Writes the task and its chunks in one transaction; rows that already exist are replaced.
     */
    suspend fun insertTaskAndChunks(task: DownloadTask, chunks: List<DownloadChunk>) {
        downloadQueries.transaction {
            downloadQueries.insertDownloadTaskIfNotExists(
                task.id,
                task.url,
                task.resourceId,
                task.resourceName,
                task.taskType,
                task.filePath,
                task.category,
                task.examType,
                task.level,
                task.status,
                task.totalChunks,
                task.totalSize,
                task.showName,
                task.fileName
            )
            chunks.forEach { chunk ->
                downloadQueries.insertDownloadChunkIfNotExists(
                    chunk.chunkId,
                    chunk.taskId,
                    chunk.resourceId,
                    chunk.chunkIndex,
                    chunk.startByte,
                    chunk.endByte
                )
            }
        }
    }

    /**
     * Records a task, or replaces the stored one with the same id and resource: [fileName] is the
     * name shown, [realFileName] the name of the file saved. The downloaded length starts at 0.
     */
    suspend fun insertDownloadTask(
        taskId: String,
        link: String,
        resourceId: String,
        resourceName: String,
        fileStorePath: String,
        fileType: String,
        taskType: Int,
        examType: Int,
        level: Int,
        totalChunks: Long,
        totalSize: Long,
        fileName: String,
        realFileName: String = "",
        status: DownloadTaskStatus,
    ) {
        downloadQueries.insertDownloadTaskIfNotExists(
            taskId, link, resourceId, resourceName, taskType.toLong(), fileStorePath, fileType, examType.toLong(),
            level.toLong(), status.name, totalChunks, totalSize, fileName, realFileName
        )
    }

    /** Records one chunk of a task; a chunk already stored under [chunkId] is replaced. */
    suspend fun insertDownloadChunk(
        chunkId: String,
        taskId: String,
        resourceId: String,
        chunkIndex: Int,
        startByte: Long,
        endByte: Long,
    ) {
        downloadQueries.insertDownloadChunkIfNotExists(chunkId, taskId, resourceId, chunkIndex.toLong(), startByte, endByte)
    }

    /** Moves the progress of chunk [chunkId] of a task forward to [currentByte] (never back). */
    suspend fun updateChunkProgress(taskId: String, resourceId: String, chunkId: String, currentByte: Long) {
        downloadQueries.updateChunkProgress(currentByte, chunkId, taskId, resourceId, currentByte)
    }

    /**
     * Sets the status of one task; the downloaded and total length keep their stored values unless
     * given. Nothing happens when the task does not exist.
     */
    suspend fun updateTaskStatus(
        id: String,
        resourceId: String,
        status: DownloadTaskStatus,
        downloadLength: Long? = null,
        realFileName: String? = null,
        totalLength: Long? = null,
    ) {
        val task = getTaskById(id, resourceId) ?: return
        downloadQueries.updateTaskStatus(
            status.name,
            realFileName ?: task.fileName,
            totalLength ?: task.totalSize,
            downloadLength ?: task.downloadLength,
            id,
            resourceId
        )
    }

    // Every task that is not completed gets the status.
    suspend fun updateAllTasksStatus(status: DownloadTaskStatus) {
        downloadQueries.updateAllTasksStatus(status.name)
    }

    suspend fun updateAllDownloadingTasksToPaused() {
        downloadQueries.updateAllDownloadingTasksToPaused()
    }

    suspend fun deleteChunksById(taskId: String, resourceId: String) {
        downloadQueries.deleteChunksById(taskId, resourceId)
    }

    suspend fun deleteTaskAndChunksById(id: String, resourceId: String) {
        downloadQueries.transaction {
            downloadQueries.deleteChunksById(id, resourceId)
            downloadQueries.deleteTaskAndChunksById(id, resourceId)
        }
    }

    suspend fun deleteTasksAndChunksByResourceId(resourceId: String) {
        val tasks = getTasksAndChunksByResourceId(resourceId)
        downloadQueries.transaction {
            tasks.forEach { downloadQueries.deleteChunksById(it.task_id, resourceId) }
            downloadQueries.deleteTasksAndChunksByResourceId(resourceId)
        }
    }

    suspend fun removeTasks(tasks: List<DownloadTask>) {
        tasks.forEach { deleteTaskAndChunksById(it.id, it.resourceId) }
    }

    suspend fun deleteAllTasks() {
        downloadQueries.deleteAllTasks()
    }

    // endregion

    // region 搜索历史

    suspend fun getSearchHistory(): List<SearchHistory> = searchQueries.getSearchHistory().awaitAsList()

    /**
     * A keyword searched again moves to the front; only the newest 30 are kept.
     */
    @OptIn(ExperimentalTime::class)
    suspend fun addSearchKeyword(keyword: String) {
        searchQueries.insertSearchKeyword(keyword, Clock.System.now().toEpochMilliseconds())
        searchQueries.deleteOldRecordsIfNeeded()
    }

    suspend fun cleanSearchKeyword() {
        searchQueries.cleanSearchKeyword()
    }

    // endregion

    // region 登录会话

    // The session is the single row with pk 1.
    suspend fun getUserSession(): LoginResp? =
        sessionQueries.getUserSession().awaitAsOneOrNull()?.toLoginResp()

    /**
     * The session row keeps the user columns of the table; LoginResp carries the token, the other
     * columns keep their empty defaults.
     */
    suspend fun insertUserSession(loginResp: LoginResp) {
        sessionQueries.updateUserSession(
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", 0L, "", "", "", "", "", "",
            0L, 0L, "", 0L, "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", 0L, "", "", "", "", loginResp.token, "", ""
        )
    }

    suspend fun clearUserSession() {
        sessionQueries.deleteUserSession()
    }

    private fun UserSession.toLoginResp(): LoginResp = LoginResp(token = token)

    // endregion
}
