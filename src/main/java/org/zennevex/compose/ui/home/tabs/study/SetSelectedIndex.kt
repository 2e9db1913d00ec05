/*
 * Stores a new selected index; snapshotFlow collectors observe this write.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.MutableState

private fun setSelectedIndex(
    selectedIndex: MutableState<Int>,
    index: Int
) {
    selectedIndex.value = index
}
