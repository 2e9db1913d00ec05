/*
 * Adapts an index-and-item callback to an index-only one by looking up items[index] for it.
 */
package org.zennevex.compose.ui

class IndexedItemsInvoker(
    private val content: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return content.invoke(index, items[index])
    }
}
