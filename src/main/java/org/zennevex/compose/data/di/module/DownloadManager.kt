/*
 * Wraps a download SDK manager so callers can create, list, start and pause playback downloads as
 * BjyCommonDownloadItem values that wrap the SDK tasks. initDownloadManager sets up the SDK
 * manager and the current identifier. getAllTask and shutDown return early before that, but
 * addDownloadTask reads the manager unchecked. addDownloadTask turns the SDK's Rx result into a
 * Flow, attaches a listener, starts the task and suspends until the first listener event settles a
 * CompletableDeferred. add sends HLS definitions into awaitingToken, a lock-guarded map drained by
 * updateBjyDownloadUrl, and starts every other item at once.
 */
package org.zennevex.compose.data.di.module

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.baijiayun.download.DownloadListener
import com.baijiayun.download.DownloadTask
import com.baijiayun.download.constant.TaskStatus
import com.baijiayun.network.HttpException
import com.dokar.sonner.ToasterState
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import kotlinx.serialization.json.Json

import org.zennevex.compose.CustomDownloadService
import org.zennevex.compose.utils.showToast

class DownloadManager {
    /**
     * No dispatcher is given, so work launched here runs on Dispatchers.Default.
     */
    private val scope = CoroutineScope(Job())
    /**
     * Holds the identifier from the latest initDownloadManager call. A later call only redoes
     * setup when the identifier differs from this one.
     */
    private lateinit var identifier: String
    internal lateinit var androidDownloadManager: com.baijiayun.download.DownloadManager
    /**
     * This instance encodes every BjUserExtraInfo and is handed to each item built here. With
     * ignoreUnknownKeys, any decode through it skips keys the target class does not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The first call sets up MMKV and the SDK manager and launches the step-2 work. Later calls
     * with a new identifier launch the step-1 work, and a repeated identifier does nothing. In
     * both cases the launched work runs asynchronously, so it may still be pending when this
     * returns.
     */
    fun initDownloadManager(context: Context, identifier: String) {
        val sdkInit = ::androidDownloadManager.isInitialized

        if (sdkInit) {
            if (this.identifier != identifier) {
                this.identifier = identifier
                scope.launch {
                    initDownloadManagerStep1(context, identifier, this@DownloadManager)
                }
            }
        } else {
            val application = context.applicationContext as Application
            MMKV.initialize(application)

            // MMKV is initialised on the line above, before the SDK manager is obtained here.
            androidDownloadManager =
                CustomDownloadService.getDownloadManager(application.applicationContext)

            // The identifier is stored before the launch, so the next call compares against it
            // even if the launched work has not run yet.
            this.identifier = identifier
            scope.launch {
                initDownloadManagerStep2(context, identifier, this@DownloadManager)
            }
        }
    }


    suspend fun getAllTask(): List<BjyCommonDownloadItem> {
        // Returns an empty list before the manager exists instead of throwing on the lateinit
        // property.
        if (!::androidDownloadManager.isInitialized) return emptyList()
        val tasks = androidDownloadManager.allTasks.map {
            BjyCommonDownloadItem(
                json,
                it,
                it.videoDownloadInfo,
                it.signalDownloadInfo
            )
        }
        return tasks
    }

    /**
     * Keeps every status except Finish, so paused and failed tasks are included.
     */
    suspend fun getUnCompletedTask(): List<BjyCommonDownloadItem> {
        return getAllTask().filter {
            it.originTask.taskStatus != TaskStatus.Finish
        }
    }

    suspend fun getDownloadingTask(): List<BjyCommonDownloadItem> {
        return getAllTask().filter {
            listOf(
                TaskStatus.Downloading,
            ).contains(it.originTask.taskStatus)
        }
    }

    /**
     * Suspends until the first listener event settles cd. onStarted, onPaused and onFinish yield
     * an item. onError, onDeleted and an upstream error yield null.
     */
    @SuppressLint("CheckResult")
    suspend fun addDownloadTask(
        id: String,
        classID: String,
        token: String,
        resourceId: String,
        resourceName: String,
        fileName: String,
        category: Int,
        examType: Int,
        level: Int
    ): BjyCommonDownloadItem? {
        /* startTask */
        val cd = CompletableDeferred<BjyCommonDownloadItem?>()

        // The parameters are stored under the fields of BjUserExtraInfo as shown, for example id
        // as programCode and level as userCode. They travel to the SDK as a JSON string.
        val userExtraInfo = BjUserExtraInfo(
            programCode = id,
            chapterId = resourceId,
            chapterName = resourceName,
            userName = fileName,
            ocwCode = category,
            issueCode = examType,
            userCode = level
        )
        // classID.toLong() runs before the SDK call, so a non-numeric id throws out of this
        // method. The first flowOn moves the SDK call to IO, and the later flowOn(Main) runs
        // onEach and catch on the main thread.
        androidDownloadManager.newPlaybackDownloadTask(
            classID,
            classID.toLong(),
            -1,
            token,
            json.encodeToString(BjUserExtraInfo.serializer(), userExtraInfo)
        ).asFlow()
            .flowOn(Dispatchers.IO)
            .onEach { downloadTask ->
                downloadTask.downloadListener = object : DownloadListener {
                    override fun onStarted(downloadTask: DownloadTask) {
                        val task = BjyCommonDownloadItem(
                            json,
                            downloadTask,
                            downloadTask.videoDownloadInfo,
                            downloadTask.signalDownloadInfo
                        );
                        // After the first completion, further complete calls return false and
                        // change nothing, so the first event always decides the result.
                        cd.complete(task)

                    }

                    override fun onError(
                        downloadTask: DownloadTask,
                        exception: HttpException?
                    ) {
                        // The SDK may report an error with a null exception, so it is printed
                        // only when present and the deferred is still completed.
                        exception?.printStackTrace()
                        if (!cd.isCompleted) {
                            cd.complete(null)
                        }
                    }

                    override fun onProgress(downloadTask: DownloadTask) {
                        // Progress is not tracked while adding a task.
                    }

                    // A task that reports finishing without a start event still counts as added.
                    override fun onFinish(downloadTask: DownloadTask) {
                        if (!cd.isCompleted) {
                            cd.complete(
                                BjyCommonDownloadItem(
                                    json,
                                    downloadTask,
                                    downloadTask.videoDownloadInfo,
                                    downloadTask.signalDownloadInfo
                                )
                            )
                        }
                    }

                    override fun onDeleted(downloadTask: DownloadTask) {
                        if (!cd.isCompleted) {
                            cd.complete(null)
                        }
                    }

                    // A paused task also counts as added, so the caller gets an item rather than
                    // null.
                    override fun onPaused(downloadTask: DownloadTask) {
                        if (!cd.isCompleted) {
                            cd.complete(
                                BjyCommonDownloadItem(
                                    json,
                                    downloadTask,
                                    downloadTask.videoDownloadInfo,
                                    downloadTask.signalDownloadInfo
                                )
                            )
                        }
                    }
                }
                // The listener is set before start() so the task's first event is not missed.
                downloadTask.start()
            }
            .catch {
                // Errors from the SDK source or from onEach end up here and resolve the caller
                // with null instead of throwing.
                if (!cd.isCompleted) {
                    cd.complete(null)
                }
            }
            .flowOn(Dispatchers.Main)
            .collect()
        // collect() returns once the Rx source completes. The await may still suspend until a
        // listener event arrives.
        return cd.await()
    }

    // Items added with the HLS source wait here, with the toaster they were added with, until
    // updateBjyDownloadUrl gives the token their address needs.
    private val awaitingToken =
        mutableMapOf<BjyCommonDownloadItem.BjyDefinition, Pair<BjyCommonDownloadItem, ToasterState>>()

    /**
     * Starts the given items: one the SDK already has is resumed; one made from a definition gets
     * its SDK task now, or, with the HLS source, once [updateBjyDownloadUrl] gives its token.
     */
    suspend fun add(items: List<BjyCommonDownloadItem>, toaster: ToasterState) {
        // Items are handled one after another, and each startDefinition waits for its task's first
        // event before the next item begins.
        for (item in items) {
            when {
                item !is BjyDefinitionDownloadItem -> resumeTask(item, toaster)
                // A second add of the same definition replaces the waiting item and toaster.
                item.source == BjyCommonDownloadItem.DownloadSource.BJY_HLS ->
                    synchronized(awaitingToken) { awaitingToken[item.bjyDefinition] = item to toaster }

                else -> startDefinition(item, "", toaster)
            }
        }
    }

    /**
     * Gives the token of a recording added with the HLS source and starts its download. A
     * definition that is not waiting (its SDK task exists already) is left as it is.
     */
    suspend fun updateBjyDownloadUrl(definition: BjyCommonDownloadItem.BjyDefinition, token: String) {
        // Removing the entry under the lock means only one caller gets it and starts the download.
        // The lock is released before the suspending start.
        val (item, toaster) = synchronized(awaitingToken) { awaitingToken.remove(definition) } ?: return
        startDefinition(item, token, toaster)
    }

    /**
     * Maps the item's stored extra info back onto addDownloadTask, using the definition's classId
     * as the class.
     */
    private suspend fun startDefinition(item: BjyCommonDownloadItem, token: String, toaster: ToasterState) {
        val extra = item.extraInfo
        val added = try {
            addDownloadTask(
                extra.fakeFid,
                item.bjyDefinition.classId,
                token,
                extra.resourceId,
                extra.chapterName,
                extra.userName,
                extra.ocwCode,
                extra.issueCode,
                extra.userCode
            )
        } catch (e: Exception) {
            // A class id that is not a number, or a manager not yet set up for the user.
            e.printStackTrace()
            null
        }
        if (added == null) {
            // Shown both when the SDK events resolve to null and when an exception was caught
            // above.
            toaster.showToast("无效文件,无法下载")
        }
    }

    /**
     * Starts the existing SDK task directly, and the toaster is not used.
     */
    suspend fun resumeTask(
        task: BjyCommonDownloadItem,
        toaster: ToasterState,
    ) {
        task.originTask.start()
    }

    suspend fun pauseTask(task: BjyCommonDownloadItem) {
        task.originTask.pause()
    }

    /**
     * Pauses every SDK task. It leaves the scope and awaitingToken untouched and does nothing
     * before setup.
     */
    suspend fun shutDown() {
        if (!::androidDownloadManager.isInitialized) return


        androidDownloadManager.allTasks.forEach {
            it.pause()
        }
    }
}
