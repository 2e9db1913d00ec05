/*
 * Turns a span block into a function of the grid's span scope and an index, looking up the element
 * and running the block inside that scope.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * 索引项映射器(Span)：提供 Grid 使用的 spans。
 */
internal class IndexedItemSpanMapper(
    private val block: LazyGridItemSpanScope.(Int, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        with(scope) { block(index, items[index]) }
}
