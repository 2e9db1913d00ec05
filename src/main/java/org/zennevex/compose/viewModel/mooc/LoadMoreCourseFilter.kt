/*
 * Loads one further page of the discussion on the io dispatcher and appends its posts and asks to
 * the view model's lists, leaving earlier pages in place.
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel.AskItemUIState

internal suspend fun MoocBridgeDiscussViewModel.loadMoreCourseFilterPage(
    state: UltraSwipeRefreshState,
    toaster: ToasterState,
    page: Int
) {
    val response = withContext(uoocDispatchers.io) { fetchMoreThreads(page) }
    // Cleared before the result is checked, so the load-more spinner also stops on failure.
    state.isLoading = false
    when (response.isSuccessFul()) {
        true -> {
            val data = response.data
            // A success with null data changes nothing.
            if (data != null) {
                data.posts()?.data?.let {
                    postLists.addAll(it)
                }
                data.asks()?.data?.let {
                    askLists.addAll(it)
                    it.forEach { item ->
                        if (!askItemStates.contains(item.pid)) {
                            val feedback2 = item.feedback_2
                            askItemStates[item.pid] = AskItemUIState(
                                isLiked = feedback2?.isLike() == true,
                                hasObjection = !feedback2?.objection.isNullOrEmpty(),
                                hasExplain = feedback2?.isExplain() == true
                            )
                        }
                    }
                }
            }
        }
        // Failure only shows the server message, and the lists stay as they were.
        false -> toaster.showToast(response.msg)
    }
}
