package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.zennevex.compose.models.MoocIndex

/**
 * 热门课程项内容
 *
 * 渲染单个热门课程项的内容。
 *
 * @param items 热门课程列表
 * @param screen 首页 MOOC 界面
 * @param onClick 课程点击回调
 */
class PopularCourseItemContent(
    private val items: List<Any?>,
    private val screen: HomeMoocScreen,
    private val onClick: (MoocIndex.RecommendCredit) -> Unit,
) {
    /**
     * 渲染热门课程项
     *
     * @param scope LazyItemScope 提供
     * @param index 项索引
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if any entry is not RecommendCredit, including null.
        val course = items[index] as MoocIndex.RecommendCredit
        with(scope) {
            // Both scopes are needed because popularCourseItem is called with LazyItemScope and
            // HomeMoocScreen as receivers.
            with(screen) {
                PopularCourseItem(
                    course,
                    onClick,
                )
            }
        }
    }
}
