/*
 * Scrolls the list to the stored primary or secondary position when the classify selection changes
 * to 0 or 1.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel

internal suspend fun classifyIndexEffect(
    model: CreditCourseViewModel,
    listState: LazyListState,
    primaryIndex: MutableState<Int>,
    secondaryIndex: MutableState<Int>,
) {
    snapshotFlow { model.classifySelectedIndex.value }
        .distinctUntilChanged()
        .collect {
            // Other values, such as the -1 the select actions set, scroll nothing, and that reset
            // makes choosing the same option again count as a change.
            when (it) {
                0 -> listState.scrollToItem(primaryIndex.value)
                1 -> listState.scrollToItem(secondaryIndex.value)
            }
        }
}
