/*
 * Adapts a two-argument item block into a function of index that passes the item at that position.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

private class IndexedItemContent(
    private val block: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? { return block(index, items[index]) }
}
