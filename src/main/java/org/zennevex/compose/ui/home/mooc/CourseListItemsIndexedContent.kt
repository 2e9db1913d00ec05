/*
 * Renders one row of a lazy course list. It takes the search model at the given index, draws it
 * through the screen's CourseItem with the navigator, and adds a light grey divider after every
 * row except the last.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.home.mooc.SearchModel

private class CourseListItemsIndexedContent(
    private val models: List<SearchModel>,
    private val screen: MoocSearchScreen,
    private val navigator: Navigator,
    private val items: List<SearchModel>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val model = models[index]

        with(this@CourseListItemsIndexedContent.screen) {
            CourseItem(model, this@CourseListItemsIndexedContent.navigator)
        }

        // The divider only goes between rows. With three items lastIndex is 2, so rows 0 and 1 get
        // one and row 2 does not.
        if (index < this@CourseListItemsIndexedContent.items.lastIndex) {
            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = 12.dp,
                    vertical = 20.dp
                ),
                thickness = 1.dp,
                color = Color(0xFFF7F7F7)
            )
        }
    }
}
