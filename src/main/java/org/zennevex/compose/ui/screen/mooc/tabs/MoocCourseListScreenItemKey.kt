package org.zennevex.compose.ui.screen.mooc.tabs

import org.zennevex.compose.viewModel.mooc.MoocIndexNode

/**
 * Adapts a per-node key function to the index-only key lambda a lazy list expects; the index must
 * be within items, or items[index] throws.
 */
class MoocCourseListScreenItemKey(
    val itemKey: (Int, MoocIndexNode) -> Any,
    val items: List<MoocIndexNode>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return itemKey(index, items[index])
    }
}
