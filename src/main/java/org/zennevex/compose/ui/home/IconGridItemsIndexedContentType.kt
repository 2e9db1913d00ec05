/*
 * Gives the grid a content type of null for every index, so all cells share one type.
 */
package org.zennevex.compose.ui.home

class IconGridItemsIndexedContentType(private val items: List<Any?>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // 只按下标访问 item，本身不提供值
        items[index]
        return null
    }
}
