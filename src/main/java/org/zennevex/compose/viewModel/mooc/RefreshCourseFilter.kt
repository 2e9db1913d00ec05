/*
 * Reloads the discussion from page 1 on the io dispatcher and replaces the view model's thread
 * details, posts, asks and per-ask UI states with the result. The pull-to-refresh state is
 * optional, so a refresh can start without a gesture.
 */
package org.zennevex.compose.viewModel.mooc

import androidx.compose.runtime.MutableState
import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel.AskItemUIState
import org.zennevex.compose.utils.showToast

/**
 * - 刷新讨论区信息请求。
 */
internal suspend fun MoocBridgeDiscussViewModel.refreshCourseFilterPage(
    toaster: ToasterState,
    state: UltraSwipeRefreshState? = null
) {
    val response = withContext(uoocDispatchers.io) {
        uoocClient.getThreadsDetails(cid = courseId, tid = tid, page = 1)
    }
    // 结束下拉刷新状态
    state?.isRefreshing = false

    when (response.isSuccessFul()) {
        true -> {
            (threadDetails as MutableState<ThreadsDetail?>).value = response.data
            val data = response.data
            // A null payload still sets threadDetails to null above, but it leaves the lists as
            // they were.
            if (data != null) {
                // Clearing askItemStates along with the lists drops the UI states of asks that are
                // no longer returned.
                postLists.clear()
                askLists.clear()
                askItemStates.clear()
                data.posts()?.data?.let {
                    postLists.addAll(it)
                }
                data.asks()?.data?.let {
                    askLists.addAll(it)
                    askLists.forEach { item ->
                        val feedback2 = item.feedback_2
                        // Unlike load-more, each pid is overwritten, so for a repeated pid the
                        // last item's feedback wins. For example, a null objection gives
                        // hasObjection false.
                        askItemStates[item.pid] = AskItemUIState(
                            isLiked = feedback2?.isLike() == true,
                            hasObjection = !feedback2?.objection.isNullOrEmpty(),
                            hasExplain = feedback2?.isExplain() == true
                        )
                    }
                }
            }
        }
        false -> {
            toaster.showToast(response.msg)
        }
    }
}
