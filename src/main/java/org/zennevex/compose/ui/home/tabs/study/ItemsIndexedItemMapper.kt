/*
 * Turns an (index, item) callback into an index-only lookup over list.
 */
package org.zennevex.compose.ui.home.tabs.study

class ItemsIndexedItemMapper(
    private val function: (Int, Any?) -> Any?,
    private val list: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = function.invoke(i, list[i])
}
