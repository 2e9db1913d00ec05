/*
 * Turns an index into a list key by calling content with that index and the item at it.
 */
package org.zennevex.compose.ui.screen.mooc

private class IndexedItemKey(
    private val content: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = content(index, items[index])
}
