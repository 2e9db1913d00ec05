/*
 * Registers the home_recommend route as a stateless screen bound to HomeRecommendViewModel. Its
 * modelContent only reads the current localHeightMeasureController into a local value and lays out
 * no content of its own.
 */
package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.home.localHeightMeasureController
import org.zennevex.compose.viewModel.home.tabs.home.HomeRecommendViewModel

@Route(path = "home_recommend")
class HomeRecommendScreen : BasicStatelessScreen<HomeRecommendViewModel>() {

    @Composable
    override fun modelContent(model: HomeRecommendViewModel, navigator: Navigator, padding: Dp) {
        val heightController = localHeightMeasureController.current
    }
}
