/*
 * Binds a list to an (index, item) block, so callers pass only the index.
 */
package org.zennevex.compose.ui.home.tabs.home

class IndexedItemInvoker(
    private val block: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = block(index, items[index])
}
