package org.zennevex.compose.ui.home.tabs.home

/**
 * 热门课程索引 key provider
 *
 * 按索引取出课程项，并交给 key lambda 计算 key。
 *
 * @param content 根据索引与课程项计算 key 的 lambda
 * @param items 热门课程列表
 */
class PopularCourseIndexedItem(
    private val content: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {

    /**
     * 返回指定索引的 key
     *
     * @param index 索引位置
     * @return key lambda 的结果
     */
    override fun invoke(index: Int): Any {
        // Throws IndexOutOfBoundsException for an index outside items.
        val key = items[index]
        // The key lambda gets both the index and the item, which may be null.
        return content(index, key)
    }
}
