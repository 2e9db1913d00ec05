/*
 * Turns an index-and-item callback into an index-only function by reading the item at that index
 * from the list.
 */
package org.zennevex.compose.ui.home.notification

private class IndexedItemInvoker(
    private val function: (index: Int, item: Any?) -> Any?,
    private val list: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return function(index, list[index])
    }
}
