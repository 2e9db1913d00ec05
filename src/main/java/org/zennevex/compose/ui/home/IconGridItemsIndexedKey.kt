package org.zennevex.compose.ui.home

/** IconGrid itemsIndexed 的包装：按下标取出 item，再以 (index, item) 调用 */
class IconGridItemsIndexedKey(
    private val content: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException if index is outside items, so the grid count must match
     * items.size.
     */
    override operator fun invoke(index: Int): Any? = content(index, items[index])
}
