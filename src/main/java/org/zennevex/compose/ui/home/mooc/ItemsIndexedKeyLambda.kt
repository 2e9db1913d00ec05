/*
 * Builds an item key by passing both the index and the item at that index to the supplied key
 * function.
 */
package org.zennevex.compose.ui.home.mooc

class ItemsIndexedKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }

}
