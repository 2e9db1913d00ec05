/*
 * Keeps a Compose-observable list of active download tasks and a flag saying whether all of them
 * are paused, and sends pause, resume and delete commands for those tasks. downloadFlow fills both
 * the list and the flag from the repository's active-task stream, so it must be running before the
 * list has any content. The bulk actions read a copy of that list, so they do nothing while it is
 * empty. Every command launches on the injected scope and moves repository work to the io
 * dispatcher.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import com.dokar.sonner.ToasterState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged

import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.data.repository.DownloadTaskType
import org.zennevex.compose.data.repository.UoocRepository

class DownloadingDetailViewModel: BasicViewModel() {


    val repository: UoocRepository = get()
    val scope: CoroutineScope = get()

    override val title: String
        get() = "正在下载"
    override val haveStatusDivider: Boolean
        get() = true

    /**
     * Stays false until downloadFlow handles its first emission.
     */
    val isAllPaused = mutableStateOf(false)

    /**
     * Only downloadFlow changes this list, so the commands below show their effect only when the
     * repository stream emits again.
     */
    val downloadingList = mutableStateListOf<DownloadRepository.TaskWithChunks>()

    fun deleteAllDownloading() {
        scope.launch {
            withContext(uoocDispatchers.io) {
                println("删除所有下载中任务")
                // A fixed copy, so the flow can replace the live list while the removal is
                // running.
                val list = downloadingList.toList()
                repository.removeAllTask(list)
            }
        }
    }

    fun pauseAllDownloading() {
        scope.launch {
            withContext(uoocDispatchers.io) {
                repository.updateAllDownloadingTasksToPaused()
            }
        }
    }

    /**
     * Uses the caller's scope rather than the field of the same name, so the caller owns the
     * returned Job and ends the collection by cancelling it.
     */
    fun downloadFlow(scope: CoroutineScope): Job = scope.launch {
        withContext(uoocDispatchers.io) {
            // distinctUntilChanged skips a result equal to the previous one, so the list is not
            // rebuilt needlessly.
            repository.getActiveDownloadTasksWithChunks().distinctUntilChanged().collect {
                // On the main thread, so the page never sees the list half replaced.
                withContext(uoocDispatchers.main) {
                    downloadingList.apply {
                        clear()
                        addAll(it)
                    }
                }
                // Paused only when no task is still downloading or waiting to start
                isAllPaused.value = !downloadingList.any {
                    listOf(
                        DownloadTaskStatus.DOWNLOADING,
                        DownloadTaskStatus.PENDING
                    ).contains(DownloadTaskStatus.fromName(it.task.status))
                }
            }
        }
    }

    fun pauseDownloadTask(downloadTask: DownloadRepository.TaskWithChunks, toaster: ToasterState) {
        // The task type decides which repository call handles the task (pauseDownloadTask.kt).
        scope.launch {
            pauseDownloadTask(downloadTask, this@DownloadingDetailViewModel, toaster)
        }
    }

    fun resumeAllDownloading(toaster: ToasterState) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                // Tasks resume one after another, in the order of the copy.
                downloadingList.toList().forEach { downloadTask ->
                    when (DownloadTaskType.fromValue(downloadTask.task.taskType.toInt())) {
                        DownloadTaskType.NORMAL -> repository.resumeDownloadTask(downloadTask.task, toaster)
                        DownloadTaskType.BAIJIA -> repository.resumeBaijiaDownloadTask(downloadTask.task, toaster)
                    }
                }
            }
        }
    }

    fun resumeDownloadTask(downloadTask: DownloadRepository.TaskWithChunks, toaster: ToasterState) {
        scope.launch {
            resumeDownloadTask(downloadTask, this@DownloadingDetailViewModel, toaster)
        }
    }
}
