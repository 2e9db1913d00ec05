/*
 * Copies the view model's selected category index into local state and scrolls the list to that
 * item whenever the index changes.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

internal suspend fun categoryIndexEffect(
    model: CreditCourseViewModel,
    categoryIndex: MutableState<Int>,
    listState: LazyListState
) {
    // The current value is emitted first, so collection starts with one scroll.
    snapshotFlow { model.categorySelectedIndex.value }
        .distinctUntilChanged()
        .collect {
            categoryIndex.value = it
            listState.scrollToItem(it)
        }
}
