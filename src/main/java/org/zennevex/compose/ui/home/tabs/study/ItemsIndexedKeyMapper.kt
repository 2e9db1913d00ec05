/*
 * Builds each index's key by passing the index and list[i] to function.
 */
package org.zennevex.compose.ui.home.tabs.study

class ItemsIndexedKeyMapper(
    private val function: (Int, Any?) -> Any?,
    private val list: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = function.invoke(i, list[i])
}
