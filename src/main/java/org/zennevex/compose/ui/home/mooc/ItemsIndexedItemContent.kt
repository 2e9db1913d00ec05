/*
 * Renders one lazy-list row. It passes the item at the given index, together with that index and
 * the navigator, to the screen's CourseItemRow.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.utils.Navigator

class ItemsIndexedItemContent(
    private val items: List<Any>,
    private val screen: CourseTopListScreen,
    private val navigator: Navigator
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if the list holds anything other than
        // MoocIndex.RecommendHot.
        screen.CourseItemRow(
            items[index] as MoocIndex.RecommendHot,
            index,
            navigator
        )
    }
}
