/*
 * Returns a null content type for every index, after reading that index's element.
 */
package org.zennevex.compose.ui.home

/**
 * itemsIndexed 的 contentType 函数：读取元素，类型始终为 null
 */
class ItemsIndexedContentTypeLambda(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
