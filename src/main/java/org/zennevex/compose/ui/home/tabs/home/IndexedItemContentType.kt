/*
 * Returns null as the content type for every in-range index.
 */
package org.zennevex.compose.ui.home.tabs.home

class IndexedItemContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
