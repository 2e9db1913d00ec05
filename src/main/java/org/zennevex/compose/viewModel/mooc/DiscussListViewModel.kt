/*
 * Loads a paged list of discussion threads for one catalog and course, filtered by the selected
 * categories, into an observable list for a Compose UI. prepare starts a flow that asks for a
 * fresh first page whenever the selected category keys change. refreshCourseFilter and
 * loadMoreCourseFilter do the same for pull-to-refresh and paging, and keep the swipe state so
 * loadCategory can end its indicator. Each loadCategory call cancels the job still running before
 * it launches the next. A refresh replaces the list; a load-more adds to the end.
 */
package org.zennevex.compose.viewModel.mooc

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.ThreadList
import org.zennevex.compose.network.client.UoocClient

class DiscussListViewModel() : BasicViewModel() {

    private var refreshState: UltraSwipeRefreshState? = null
    private var loadJob: Job? = null
    /**
     * Read once on first access and cached; the same applies to catalogId and modelType.
     */
    val cid: Int by lazy { requireInt("cid") }

    val catalogId: Int by lazy { requireInt("catalogId") }

    val modelType: Int by lazy { requireInt("type") }

    private val scope: CoroutineScope = get()
    private val client: UoocClient = get()
    val selectedCategory: SnapshotStateMap<String, String> = mutableStateMapOf<String, String>()
    val categories: SnapshotStateList<Pair<String, String>> = mutableStateListOf<Pair<String, String>>().apply {
        add("老师参与" to "1")
        add("我参与的" to "threads_posts")
        add("被加精的" to "1")
        add("AI回答" to "1")
    }
    val data: SnapshotStateList<ThreadList.Data> = mutableStateListOf<ThreadList.Data>()

    fun loadMoreCourseFilter(refreshState: UltraSwipeRefreshState) {
        // Another page is requested only when the list holds a non-zero multiple of 15 items: 30
        // items ask for page 3, while 32 items request nothing.
        if (data.isNotEmpty() && data.size % 15 == 0) {
            val page = (data.size / 15) + 1
            // Skips the call while a load is already showing, so one scroll doesn't send the same
            // page twice.
            if (!refreshState.isLoading) {
                refreshState.isLoading = true
                this.refreshState = refreshState  // 保存引用
                scope.launch {
                    withContext(uoocDispatchers.io) {
                        loadCategory(selectedCategory, false, page = page)
                    }
                }
            }
        }
    }

    suspend fun loadCategory(
        categoryList: Map<String, String>,
        refresh: Boolean,
        page: Int = 1,
    ) {
        loadJob?.cancel()
        // A cancelled load of the other kind never reaches its own reset, so its indicator ends here.
        if (refresh) refreshState?.isLoading = false else refreshState?.isRefreshing = false
        // The request runs in its own job, so loadCategory returns at once and callers don't wait
        // for the response.
        loadJob = scope.launch {
            withContext(uoocDispatchers.io) {
                val type = modelType.toString()
                // If a label is missing from the map, the teacher filter becomes "0" and the other
                // filters become empty strings.
                val teacher = categoryList["老师参与"] ?: "0"
                val mine = categoryList["我参与的"] ?: ""
                val boost = categoryList["被加精的"] ?: ""
                val ai = categoryList["AI回答"] ?: ""
                val res =
                    client.getThreadsList(catalogId, cid, page, type, teacher, mine, boost, ai)
                // The indicator is cleared before the result is checked, so it also stops after a
                // failed request.
                if (refresh) {
                    refreshState?.isRefreshing = false
                } else {
                    refreshState?.isLoading = false
                }
                if (!res.isSuccessFul()) {
                    println("${res.code} ${res.msg}")
                } else {
                    // Only a refresh clears the list; a load-more adds its page after the items
                    // already loaded.
                    if (refresh) data.clear()
                    val list = res.data?.data ?: emptyList()
                    data.addAll(list)
                    println("讨论列表加载成功: ${list.size}条 data:${data.size}")
                }
            }
        }
    }

    override fun prepare() {
        scope.launch {
            withContext(uoocDispatchers.io) {
                // reload whenever the set of selected category keys changes
                snapshotFlow { selectedCategory.keys.joinToString() }
                    .distinctUntilChanged()
                    .collect {
                        // The live map is passed in, and its values are read when the job runs,
                        // not when the flow emits.
                        loadCategory(
                            selectedCategory,
                            true
                        )
                    }
            }
        }
    }

    override val title: String
        get() {
            // Any other type value gets the generic title.
            return when (modelType) {
                10 -> "学生提问"
                20 -> "随堂讨论"
                30 -> "综合讨论"
                else -> "讨论"
            }
        }

    fun refreshCourseFilter(refreshState: UltraSwipeRefreshState) {
        // The indicator is switched on before the load starts; loadCategory switches it off when
        // the response arrives.
        refreshState.isRefreshing = true
        this.refreshState = refreshState
        scope.launch {
            withContext(uoocDispatchers.io) {
                loadCategory(selectedCategory, true)
            }
        }
    }
}
