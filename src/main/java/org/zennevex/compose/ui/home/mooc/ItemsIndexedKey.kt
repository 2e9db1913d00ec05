/*
 * Turns a two-argument key function into a per-index lookup, passing each index and its item.
 */
package org.zennevex.compose.ui.home.mooc

internal class ItemsIndexedKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? =
        key.invoke(index, items[index])

}
