/*
 * Backs a page listing the downloads of one resource. prepare reads the route arguments, and
 * downloadFlow clears the list and runs a job on the IO dispatcher whose emissions, through
 * DownloadFlowCollector, replace downloadingList on the main dispatcher. Deletions remove files
 * and database rows on IO, then update the list and manage mode on main. The selection holds list
 * indices, so it is turned into tasks and cleared before any deletion changes the list.
 */
package org.zennevex.compose.viewModel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.ui.ProgressState

class DownloadDetailViewModel : BasicViewModel() {
    /**
     * 获取仓库实例
     */
    internal val repository: UoocRepository = get()

    /**
     * 获取 Scope 实例
     */
    private val scope: CoroutineScope = get()

    /**
     * 分类索引映射
     * 0 -> 1, 1 -> 2, 2 -> 3
     */
    internal val nextIndexMap = mapOf(
        0 to 1,
        1 to 2,
        2 to 3
    )

    /**
     * 标题
     */
    override val title: String
        get() = resourceName

    /**
     * 是否显示状态栏分割线
     */
    override val haveStatusDivider: Boolean
        get() = true

    /**
     * 管理模式
     */
    var isManageMode by mutableStateOf(false)

    //选中的项
    val selectedItems = mutableStateListOf<Int>()

    //下载列表
    val downloadingList = mutableStateListOf<DownloadRepository.TaskWithChunks>()

    //资源id
    var resourceId: String by mutableStateOf("")

    //资源名称
    var resourceName: String by mutableStateOf("")

    //打开时选中的分类名称（"视频"、"课件"、"其他"）
    var downloadCategory: String by mutableStateOf("")

    //当前视频分类选中项
    val categorySelected: MutableState<Int> = mutableStateOf(0)

    //视频分类
    val categoryList: List<String> = mutableListOf("视频", "课件", "其他")

    /**
     * 读取路由参数：资源id、资源名称和要打开的分类
     */
    override fun prepare() {
        // A missing argument falls back to an empty string, and title then shows that empty
        // resourceName.
        resourceId = requireString("resourceId", "")
        resourceName = requireString("resourceName", "")
        downloadCategory = requireString("downloadCategory", "")
    }

    /**
     * 删除下载任务
     */
    fun deleteDownloadTask(task: DownloadRepository.TaskWithChunks) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                // deleteRecursively removes a whole directory tree or a single file at the task's
                // path, before its database row is removed.
                File(task.task.filePath).deleteRecursively()
                repository.deleteDownloadTask(
                    resourceId = task.task.resourceId,
                    taskId = task.task.id
                )
                // On the main thread, so the page never measures the list while it changes.
                withContext(uoocDispatchers.main) {
                    // remove drops the first element equal to task, and the following check ends
                    // manage mode once the last task is gone.
                    downloadingList.remove(task)
                    exitManageModeIfEmpty()
                }
            }
        }
    }

    /**
     * 删除多个下载任务
     */
    fun deleteDownloadTasks() {
        scope.launch {
            withContext(uoocDispatchers.io) {
                // Indices are mapped to tasks here, before any removal shifts positions; for
                // example, selection {0, 2} on [A, B, C] gives [A, C].
                val tasks = downloadingList.filterIndexed { index, _ ->
                    selectedItems.contains(index)
                }
                withContext(uoocDispatchers.main) {
                    // Cleared so that the remaining indices cannot point at other rows once the
                    // list shrinks.
                    selectedItems.clear()
                }
                tasks.forEach {
                    // Each call launches its own coroutine on scope, so the deletions run
                    // concurrently and this loop does not wait for them.
                    deleteDownloadTask(it)
                }
            }
        }
    }

    /**
     * 下载任务数据流
     */
    fun downloadFlow(
        scope: CoroutineScope,
        type: Int
    ) = scope.launch {
        // Items loaded for an earlier type do not stay visible while the new job starts
        // collecting.
        downloadingList.clear()
        withContext(uoocDispatchers.io) {
            // The job belongs to the caller's scope, so cancelling that scope stops this
            // collection.
            DownloadFlowJob(this@DownloadDetailViewModel, type).collect()
        }
    }

    /**
     * Leaves manage mode unchanged while any task remains.
     */
    fun exitManageModeIfEmpty() {
        if (downloadingList.isEmpty()) {
            isManageMode = false
        }
    }

    /**
     * 打开本地视频播放
     */
    fun openLocalPlayback(
        context: Context,
        toaster: ToasterState,
        progressState: ProgressState,
        task: DownloadTask
    ) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                // Runs in the view model's own scope rather than the page's, on the IO dispatcher.
                OpenLocalPlaybackJob(this@DownloadDetailViewModel, context, toaster, progressState, task).run()
            }
        }
    }

    /**
     * 下载流收集器
     */
    internal class DownloadFlowCollector(
        private val model: DownloadDetailViewModel
    ) : FlowCollector<List<DownloadRepository.TaskWithChunks>> {
        /**
         * Every emission replaces the whole list rather than merging into it, so an empty emission
         * empties the page.
         */
        override suspend fun emit(value: List<DownloadRepository.TaskWithChunks>) =
            replaceDownloadingList(value)

        private suspend fun replaceDownloadingList(list: List<DownloadRepository.TaskWithChunks>) {
            // On the main thread, so the page never sees the list half replaced.
            withContext(uoocDispatchers.main) {
                model.downloadingList.clear()
                model.downloadingList.addAll(list)
            }
        }
    }
}
