/*
 * Supplies the lazy list's content type per index, returning null so all rows share one type.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import org.zennevex.compose.viewModel.mooc.MoocIndexNode

class MoocCourseListScreenItemContentType(
    private val items: List<MoocIndexNode>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // 所有项目使用相同的 contentType（null），仅访问对应元素
        items[index]
        return null
    }
}
