/*
 * Adapts the featured-course list to a lazy-list item callback. Each call looks up items[index],
 * which throws when out of range, and renders it through screen.FeaturedCourseItem at the
 * container's maximum width.
 */
package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.utils.Navigator

class FeaturedCourseItemSlot(
    private val items: List<MoocIndex.RecommendGood>,
    private val screen: HomeMoocScreen,
    private val boxScope: BoxWithConstraintsScope,
    private val navigator: Navigator,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) = screen.FeaturedCourseItem(items[index], boxScope.maxWidth, navigator)
}
