/*
 * Keeps a paged list of discussion threads for one catalog and course id, filled from UoocClient
 * on the injected scope using the IO dispatcher. Refresh replaces the list with page 1, and
 * load-more appends the next page. Both read catalogId and cid lazily. Both check and set the
 * swipe state's flags before launching, so a new request is not started while one is pending.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import androidx.compose.runtime.mutableStateListOf
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicStatelessViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.ThreadList
import org.zennevex.compose.network.client.UoocClient

class MoocDiscussViewModel : BasicStatelessViewModel() {
    private val scope: CoroutineScope = get()
    private val uoocClient: UoocClient = get()

    /**
     * Lazy, so requireInt runs on first use of cid or catalogId rather than at construction.
     */
    private val cidLazy = lazy { requireCid() }
    private val catalogIdLazy = lazy { requireCatalogId() }
    val categories = listOf("综合讨论", "学生提问", "随堂讨论")
    val data = mutableStateListOf<ThreadList.Data>()

    private fun requireCatalogId() = requireInt("catalogId")
    private fun requireCid() = requireInt("cid")

    val catalogId: Int
        get() = catalogIdLazy.value
    val cid: Int
        get() = cidLazy.value

    override val title: String
        get() = "讨论"

    fun loadMoreCourseFilter(state: UltraSwipeRefreshState) {
        // Only load another page when the current list ends on a full page of 15 items
        if (data.isNotEmpty() && data.size % 15 == 0) {
            // Pages are 1-based, so 30 loaded items give page 30 / 15 + 1 = 3.
            val page = data.size / 15 + 1
            if (!state.isLoading && !state.isRefreshing) {
                // Set before launching, so a second call made before the request finishes sees
                // loading and returns.
                state.isLoading = true
                scope.launch {
                    withContext(uoocDispatchers.io) {
                        val response = uoocClient.getThreadsList(catalogId, cid, page)
                        // Cleared before the result check, so the indicator also stops when the
                        // request fails.
                        state.isLoading = false
                        if (response.isSuccessFul()
                        ) {

                            val threadList = response.data
                            // A null page body appends nothing because orEmpty gives an empty
                            // list.
                            data.addAll(threadList?.data.orEmpty())
                        } else {
                            println("${response.code} ${response.msg}")
                        }
                    }
                }
            }
        }
    }

    fun refreshCourseFilter(state: UltraSwipeRefreshState) {
        if (state.isRefreshing || state.isLoading) {
            return
        }

        state.isRefreshing = true
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = uoocClient.getThreadsList(catalogId, cid, 1)
                state.isRefreshing = false
                if (response.isSuccessFul()
                ) {
                    // The list is cleared only on success, so a failed refresh keeps the old
                    // threads.
                    data.clear()
                    val threadList = response.data
                    data.addAll(threadList?.data.orEmpty())
                } else {
                    println("${response.code} ${response.msg}")
                }
            }
        }
    }

}
