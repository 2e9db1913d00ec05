/*
 * Adapts a two-argument content function to lookup by index alone.
 */
package org.zennevex.compose.ui.home.mooc

class IndexedItemContent(
    private val content: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Passes both the index and the item stored at that index.
        return content(index, items[index])
    }
}
