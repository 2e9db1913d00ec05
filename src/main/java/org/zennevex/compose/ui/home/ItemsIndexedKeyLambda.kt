/*
 * Adapts a two-argument key function to the index-only key a lazy list expects.
 */
package org.zennevex.compose.ui.home

/**
 * itemsIndexed 的 key 函数：以下标和对应元素调用 key
 */
class ItemsIndexedKeyLambda(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The element at index is passed as the second argument.
        return key.invoke(index, items[index])
    }
}
