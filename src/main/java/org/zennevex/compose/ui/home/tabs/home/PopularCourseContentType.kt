package org.zennevex.compose.ui.home.tabs.home

/**
 * 热门课程 contentType provider
 *
 * 热门课程项不区分内容类型。
 *
 * @param items 热门课程集合
 */
class PopularCourseContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {

    /**
     * 返回指定索引的内容类型
     *
     * @param index 索引位置
     * @return 始终为 null
     */
    override fun invoke(index: Int): Any? {
        // 仍按索引取项，越界时照常抛出
        items[index]
        // Every item shares the same null content type, so all rows are treated as one kind.
        return null
    }
}
