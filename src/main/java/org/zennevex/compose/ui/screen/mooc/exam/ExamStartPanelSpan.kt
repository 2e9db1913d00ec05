/*
 * Turns a span function that takes an index and an item into the scope-and-index form a lazy grid
 * expects. The item is looked up by index first.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class ExamStartPanelSpan(
    private val span: LazyGridItemSpanScope.(index: Int, value: Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        val value = items[index]
        // The scope becomes the lambda's receiver, so it can read the grid's line spans.
        return span(scope, index, value)
    }

}
