package org.zennevex.compose.ui.screen.mooc.tabs

/**
 * 索引项包装逻辑类
 *
 * @param function 包装逻辑
 * @param list 列表
 */
class MoocDiscussIndexedItemWrapper(
    private val function: (Int, Any?) -> Any?,
    private val list: List<@JvmSuppressWildcards Any?>
) : (Int) -> Any? {

    /**
     * Hands function both the index and the element at that index. Any result, null included, is
     * passed straight through to the caller.
     */
    override fun invoke(index: Int): Any? {
        // An index outside the list throws before function is ever called.
        return function.invoke(index, list[index])
    }
}
