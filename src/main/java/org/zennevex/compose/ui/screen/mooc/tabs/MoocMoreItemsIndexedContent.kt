/*
 * Draws one lazy-list row by handing the pair stored at the given position to
 * screen.renderMoreItem, with first and last flags taken from that position.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.tabs.MoocMoreItem
import org.zennevex.compose.viewModel.mooc.tabs.MoocMoreViewModel

class MoocMoreItemsIndexedContent(
    private val indexedItems: List<Pair<Int, MoocMoreItem>>,
    private val screen: MoocMoreScreen,
    private val navigator: Navigator,
    private val moreItems: List<MoocMoreItem>,
    private val viewModel: MoocMoreViewModel
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ): Unit {
        // The pair's number, not the position, becomes index: for [(3,a),(7,b)] at position 1,
        // renderMoreItem gets b, index 7 and isLast true.
        val (intValue, currentItem) = indexedItems[index]
        screen.renderMoreItem(
            item = currentItem,
            navigator = navigator,
            isFirst = index == 0,
            isLast = index == indexedItems.lastIndex,
            model = viewModel,
            index = intValue
        )
    }
}
