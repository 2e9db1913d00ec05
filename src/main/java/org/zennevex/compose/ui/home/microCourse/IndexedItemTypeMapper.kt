/*
 * Always yields null as the content type; the lookup still throws for an out-of-range index.
 */
package org.zennevex.compose.ui.home.microCourse

/**
 * 索引项映射器(Type)：取出该索引的元素后返回 null 作为内容类型。
 */
internal class IndexedItemTypeMapper(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = run {
        items[index]
        null
    }
}
