/*
 * Renders one icon grid cell. It takes the entry at the given index, unpacks the icon, the label
 * text and the badge number, and draws them through the screen's IconWithText using the shared
 * model and navigator.
 */
package org.zennevex.compose.ui.home

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.DrawableResource
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.home.MineViewModel

class IconGridItemsIndexedContent(
    private val items: List<Pair<DrawableResource, Pair<String, Int>>>,
    private val screen: MineScreen,
    private val model: MineViewModel,
    private val navigator: Navigator
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val (icon, labelPair) = items[index]
        val (text, badge) = labelPair
        with(screen) { IconWithText(icon, text, badge, model, navigator) }
    }
}
