/*
 * Jumps the lazy list, without animation, to the item at the selected index.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

private suspend fun scrollToSelectedMajor(
    listState: LazyListState,
    selectedIndex: MutableState<Int>
) {
    listState.scrollToItem(selectedIndex.value)
}
