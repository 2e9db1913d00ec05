/*
 * Loads a course's announcements page by page, and every load goes through loadPage. A load of
 * page 1 replaces the list and a later page is appended to it. page and pages record where the
 * list stands, and after each load the unread count is worked out again over every loaded
 * announcement.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicStatelessViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.AnnounceList
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel

/**
 * 课程首页“公告”页：分页加载课程公告，未读数作为标签红点
 */
class MoocAnnounceViewModel : BasicStatelessViewModel() {
    private val client: UoocClient = get()

    /**
     * Read lazily, so the "cid" argument only has to be present on first use.
     */
    val cid: Int by lazy { requireInt("cid") }

    val announceList = mutableStateListOf<AnnounceList.Data>()

    /** 未读公告数 */
    val redDotCount = mutableIntStateOf(0)

    /**
     * page is the last page loaded and pages is the total the server gave, never less than 1.
     */
    private var page = 1
    private var pages = 1

    override val title: String
        get() = "公告"

    override fun prepare() {
        super.prepare()
        viewModelScope.launch { loadPage(1) }
    }

    /** 下拉刷新：重新加载第一页 */
    fun refreshCourseFilter(state: UltraSwipeRefreshState? = null) {
        viewModelScope.launch {
            loadPage(1)
            // The refresh indicator is cleared even when the load fails, because loadPage returns
            // early and does not throw on failure.
            state?.isRefreshing = false
        }
    }

    /** 上拉加载下一页，已到最后一页时只结束加载状态 */
    fun loadMoreCourseFilter(state: UltraSwipeRefreshState? = null) {
        viewModelScope.launch {
            // With page 2 of 3 this loads page 3, while at page 3 of 3 no request is made.
            if (page < pages) loadPage(page + 1)
            state?.isLoading = false
        }
    }

    /** 打开课程首页的“学前必读”规则弹窗 */
    fun showRuleDialog(indexModel: MoocIndexViewModel) {
        indexModel.needShowingRule = true
    }

    private suspend fun loadPage(target: Int) {
        val response = withContext(uoocDispatchers.io) { client.courseAnnounceList(cid, target) }
        val data = response.data
        // A failed call or a missing body leaves the list, the page position and the counter as
        // they were.
        if (!response.isSuccessFul() || data == null) return
        if (target == 1) announceList.clear()
        announceList.addAll(data.data)
        page = target
        // If the server reports 0 pages, pages becomes 1, so `page < pages` is false and load-more
        // sends no request.
        pages = maxOf(1, data.page.pages)
        // Only an isRead of exactly "1" counts as read, and announcements on pages not yet loaded
        // are not counted.
        redDotCount.intValue = announceList.count { it.isRead != "1" }
    }
}
