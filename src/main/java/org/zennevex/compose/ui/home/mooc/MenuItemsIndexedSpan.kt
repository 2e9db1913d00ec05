/*
 * Span lambda for the menu grid. It fetches the item at the index and lets body pick the span from
 * the scope, index and item, so a cell's width can depend on its data.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class MenuItemsIndexedSpan(
    private val body: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan = body(scope, index, items[index])
}
