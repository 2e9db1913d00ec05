/*
 * Keeps one course's note list for a Compose screen in step with the server through UoocClient.
 * Loading, refreshing, paging, deleting and editing each launch on the injected scope, call the
 * client on the io dispatcher, and then change the shared notes list. The full reloads swap the
 * list on the main dispatcher. The course id read from "cid" guards every fetch, and the
 * dataLoaded flag stops the first load from running again. Deleting takes two calls: the first
 * asks through the alert, and the second, made on confirmation with ignoreAlert set, sends the
 * request.
 */
package org.zennevex.compose.viewModel.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color

import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.UltraSwipeRefreshState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.CourseNote
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.ButtonAction
import org.zennevex.compose.utils.showToast

class NoteListViewModel : BasicViewModel() {

    /**
     * Resolved through Koin when the view model is built; every request below is launched on this
     * scope.
     */
    val scope: CoroutineScope = get()
    val client: UoocClient = get()

    override val title: String
        get() = "课堂笔记"

    // 课程ID，读取失败时为0
    internal val cid: Int
        get() = runCatching { requireInt("cid") }
            .getOrDefault(0)

    // 笔记列表数据
    val notes: SnapshotStateList<CourseNote.Data> = mutableStateListOf()

    // 选中的笔记索引
    val selectedNodeIndex: MutableState<Int> = mutableStateOf(-1)

    // 数据是否已加载
    private val dataLoaded = mutableStateOf(false)

    override fun prepare() {
        super.prepare()
        // Safe to call more than once, because loadInitialData returns early once a load has
        // succeeded.
        loadInitialData()
    }

    // 检查数据是否已加载完成
    fun isDataLoaded() = dataLoaded.value

    // 设置数据加载完成标志
    fun setDataLoaded(loaded: Boolean) {
        dataLoaded.value = loaded
    }

    // 加载初始笔记数据
    fun loadInitialData() {
        // A load that already succeeded is not repeated; only refreshCourseFilter fetches the
        // first page again.
        if (isDataLoaded()) return

        val courseId = cid
        // cid falls back to 0 when requireInt throws, so any non-positive id means there is no
        // usable course and nothing is launched.
        if (courseId <= 0) {
            println(" NoteListViewModel: 无效的课程ID，跳过加载")
            return
        }

        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.getNoteList(courseId)
                if (response.isSuccessFul()) {
                    // The list is replaced on the main thread, between frames: replaced here, a
                    // frame could read it cleared and then never see the addAll.
                    withContext(uoocDispatchers.main) {
                        notes.clear()
                        response.data?.let {
                            notes.addAll(it.data)
                        }
                    }
                    // The flag is set only after a successful response, so a failed load is tried
                    // again on the next call.
                    setDataLoaded(true)
                } else {
                    println("获取笔记列表失败," + response.msg)
                }
            }
        }
    }

    fun refreshCourseFilter(refreshState: UltraSwipeRefreshState) {
        // The spinner is switched on before the id check so the invalid-id path has something to
        // turn off.
        refreshState.isRefreshing = true
        val courseId = cid
        if (courseId <= 0) {
            println(" NoteListViewModel: 无效的课程ID，刷新失败")
            refreshState.isRefreshing = false
            return
        }

        scope.launch {
            withContext(uoocDispatchers.io) {
                println("当前课程：${courseId}")
                val response = client.getNoteList(courseId)
                if (response.isSuccessFul()) {
                    withContext(uoocDispatchers.main) {
                        notes.clear()
                        response.data?.let {
                            notes.addAll(it.data)
                        }
                    }
                }
                // Cleared whether or not the request succeeded, so a failed refresh still stops
                // the spinner.
                refreshState.isRefreshing = false
            }
        }
    }

    fun loadMoreCourseFilter(refreshState: UltraSwipeRefreshState) {
        // Pages hold 15 notes, and another page is requested only when the list is a whole number
        // of pages. For example, 30 notes request page 30/15+1 = 3, while 37 notes mean the last
        // page was short and nothing more is fetched.
        if (notes.isNotEmpty() && notes.size % 15 == 0) {
            val courseId = cid
            if (courseId <= 0) {
                println(" NoteListViewModel: 无效的课程ID，加载更多失败")
                return
            }

            val page = notes.size / 15 + 1
            // This check keeps a second swipe from starting a duplicate request for the same page
            // while one is still running.
            if (!refreshState.isLoading) {
                refreshState.isLoading = true

                scope.launch {
                    withContext(uoocDispatchers.io) {
                        val response = client.getNoteList(courseId, page)
                        if (response.isSuccessFul()) {
                            response.data?.let {
                                notes.addAll(it.data)
                            }
                        }
                        // Cleared on failure too, so a later swipe can try the same page again.
                        refreshState.isLoading = false
                    }
                }
            }
        }
    }

    // 删除笔记
    fun deleteNote(
        data: CourseNote.Data,
        toaster: ToasterState,
        alert: AlertProgressState,
        ignoreAlert: Boolean = false
    ) {
        // The first call only opens the confirmation dialog and returns; no request is sent until
        // the user confirms.
        if (!ignoreAlert) {
            alert.show(
                "是否确定删除该笔记？",
                callback = { ok ->
                    if (ok) {
                        // This repeats the call with ignoreAlert set to true, so it skips the
                        // dialog and goes on to the request.
                        deleteNote(data, toaster, alert, true)
                    }
                },
                confirmButtonConfig = { action: ButtonAction ->
                    action.text = "确认"
                    action.textColor = Color(0xFF006FFF)
                },
                useCancelButton = true,
                cancelButtonConfig = { action: ButtonAction ->
                    action.text = "取消"
                    action.textColor = Color(0xFF999999)
                }
            )

            return
        }

        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.deleteNote(data.id)
                if (response.isSuccessFul()) {
                    // The note is removed by equality with the passed item, and only after the
                    // server accepts the delete.
                    notes.remove(data)
                } else {
                    println("删除笔记失败," + response.msg)
                    toaster.showToast(response.msg)
                }
            }
        }
    }

    // 提交笔记
    fun submitNote(
        data: CourseNote.Data,
        content: String,
        toaster: ToasterState,
        onDone: () -> Unit
    ) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.editNotes(data.id, content)
                if (response.isSuccessFul()) {
                    // onDone drops focus and the keyboard, which only the main thread may touch
                    // (from the io dispatcher it threw and cancelled the shared scope); the list
                    // shows the new text, as NoteListSubmitNote does.
                    withContext(uoocDispatchers.main) {
                        // The note is found by id rather than by the passed object, and replaced
                        // with a copy so the state list records a change. If no note matches, only
                        // onDone runs.
                        val index = notes.indexOfFirst { it.id == data.id }
                        if (index >= 0) notes[index] = notes[index].copy(content = content)
                        onDone()
                    }
                } else {
                    // On failure the list is left unchanged and onDone is not called, so the
                    // editor stays open.
                    toaster.showToast(response.msg)
                }
            }
        }
    }
}
