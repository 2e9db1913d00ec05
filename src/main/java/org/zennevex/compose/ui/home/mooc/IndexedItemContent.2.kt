package org.zennevex.compose.ui.home.mooc

/**
 * Binds an item list so callers pass only an index; an index outside the list throws.
 */
private class IndexedItemContent<T : Any?>(
    private val items: List<T>,
    private val content: (Int, T) -> Any?,
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return content(index, items[index])
    }
}
