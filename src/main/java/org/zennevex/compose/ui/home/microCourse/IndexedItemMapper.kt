/*
 * Turns a list plus a block into an index-only function by passing each index with its element.
 */
package org.zennevex.compose.ui.home.microCourse

/**
 * 索引项映射器：输入索引，输出 block(索引, 元素) 的结果。
 */
internal class IndexedItemMapper(
    private val block: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = block(index, items[index])
}
