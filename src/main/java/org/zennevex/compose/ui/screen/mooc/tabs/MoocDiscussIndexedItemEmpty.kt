/*
 * Maps each valid list index to null.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

/**
 * 索引项空逻辑类
 *
 * @param list 列表
 */
class MoocDiscussIndexedItemEmpty(
    private val list: List<@JvmSuppressWildcards Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // An out-of-range index throws IndexOutOfBoundsException here, before null is returned.
        val item: Any? = list[index]

        return null
    }
}
