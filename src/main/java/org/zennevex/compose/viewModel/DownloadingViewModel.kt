/*
 * Backs the downloads page with two Compose snapshot lists: running download tasks and downloaded
 * resource groups, plus a manage mode that selects groups by list index. downloadFlow keeps both
 * lists in step with repository flows and replaces each list whole on the main thread. Deleting
 * removes a group's files and database record on the IO dispatcher, then drops the group from the
 * list on the main thread.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.data.repository.UoocRepository

class DownloadingViewModel : BasicViewModel() {
    override val title: String
        get() = "我的下载"
    internal val repository: UoocRepository = get()
    private val scope: CoroutineScope = get()

    private val manageModeState = mutableStateOf(false)
    var isManageMode
        get() = manageModeState.value
        set(value) {
            manageModeState.value = value
        }
    /**
     * Holds positions in downloadResourceList, not resource ids, so an index is only valid while
     * that list keeps its order.
     */
    val selectedItems: SnapshotStateList<Int> = mutableStateListOf()

    val downloadingList: SnapshotStateList<DownloadTask> = mutableStateListOf()
    val downloadResourceList: SnapshotStateList<DownloadRepository.ResourceGroup> = mutableStateListOf()

    private fun exitManageModeIfEmpty() {
        if (downloadResourceList.isEmpty()) {
            isManageMode = false
        }
    }

    fun deleteDownloadTask(group: DownloadRepository.ResourceGroup) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                // Every task in the group has its file path removed, directories included, before
                // the record is deleted by resource id.
                group.task.forEach { File(it.filePath).deleteRecursively() }
                repository.deleteDownloadTask(group.resourceId)
                // On the main thread, so the page never measures the list while it changes.
                withContext(uoocDispatchers.main) {
                    downloadResourceList.remove(group)
                    exitManageModeIfEmpty()
                }
            }
        }
    }

    fun deleteDownloadTasks() {
        scope.launch {
            withContext(uoocDispatchers.io) {
                // Selected indices become group objects up front because each delete shifts later
                // positions: with selection {0, 2}, removing item 0 first would move the old item
                // 2 to index 1.
                val groups = downloadResourceList
                    .filterIndexed { index, _ -> selectedItems.contains(index) }
                withContext(uoocDispatchers.main) {
                    // Cleared before any delete starts, so no stale index is left pointing at a
                    // moved item.
                    selectedItems.clear()
                }
                groups
                    .forEach {
                        // Each call launches its own coroutine in the injected scope, so deletions
                        // run side by side and this loop does not wait for them.
                        deleteDownloadTask(it)
                    }
            }
        }
    }

    /**
     * Reads both lists once, the resources and the running downloads side by side, so the page
     * has them before the flows of [downloadFlow] emit.
     */
    suspend fun loadDownloads() = coroutineScope { launchDownloads(this@DownloadingViewModel) }

    /**
     * Both collectors are children of the returned job, so cancelling it stops both lists from
     * updating.
     */
    fun downloadFlow(scope: CoroutineScope): Job = scope.launch {
        launch {
            withContext(uoocDispatchers.io) {
                repository
                    .getActiveDownloadTasks()
                    .distinctUntilChanged()
                    .collect {
                        // Clear then addAll replaces the whole list with each emission; the
                        // repository flow is the source of truth for this list. Both run on the
                        // main thread, so the page never sees the list half replaced.
                        withContext(uoocDispatchers.main) {
                            downloadingList.clear()
                            downloadingList.addAll(it)
                        }
                    }
            }
        }

        launch {
            withContext(uoocDispatchers.io) {
                // distinctUntilChanged drops an emission equal to the previous one, so the list is
                // not rebuilt for nothing.
                repository
                    .allDownloadFlow()
                    .distinctUntilChanged()
                    .collect {
                        withContext(uoocDispatchers.main) {
                            downloadResourceList.clear()
                            downloadResourceList.addAll(it)
                            exitManageModeIfEmpty()
                        }
                    }
            }
        }
    }

}
