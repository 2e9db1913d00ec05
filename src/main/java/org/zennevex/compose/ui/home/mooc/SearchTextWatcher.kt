/*
 * Watches the search text in the view model and refreshes the course filter each time the text
 * becomes empty.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.snapshotFlow
import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.mooc.MoocSearchViewModel

class SearchTextWatcher(
    private val model: MoocSearchViewModel,
    private val toasterState: ToasterState,
    private val refreshState: UltraSwipeRefreshState
) {
    /**
     * Suspends for as long as the calling coroutine keeps collecting, and only returns when that
     * coroutine is cancelled.
     */
    suspend fun observe() {
        snapshotFlow { model.searchKey.value.text }
            .distinctUntilChanged()
            .collect { onSearchTextChanged(it) }
    }

    private fun onSearchTextChanged(text: String) {
        // Non-empty text triggers nothing here.
        if (text.isEmpty()) {
            model.refreshCourseFilter(toasterState, refreshState)
        }
    }
}
