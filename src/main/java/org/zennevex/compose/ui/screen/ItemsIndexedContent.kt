/*
 * Wraps an index-and-item callback as an index-only function that looks up the item.
 */
package org.zennevex.compose.ui.screen

class ItemsIndexedContent(
    private val itemContent: (index: Int, item: Any?) -> Any?,
    private val items: List<Any?>
):Function1<Int,Any?> {
    override fun invoke(index: Int): Any? {
        return itemContent(index, items[index])
    }
}
