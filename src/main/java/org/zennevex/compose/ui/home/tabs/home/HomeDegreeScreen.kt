/*
 * Binds the route path home_degree to a stateless screen typed on HomeDegreeViewModel. Its
 * modelContent override receives the model, a navigator and a bottom padding.
 */
package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.home.localHeightMeasureController
import org.zennevex.compose.viewModel.home.tabs.home.HomeDegreeViewModel

@Route(path = "home_degree")
class HomeDegreeScreen : BasicStatelessScreen<HomeDegreeViewModel>() {

    @Composable
    override fun modelContent(
        model: HomeDegreeViewModel,
        navigator: Navigator,
        bottomPadding: Dp
    ) {
        // Reading the CompositionLocal's current value subscribes this composable to it, so it
        // recomposes when the provided controller changes.
        val controller = localHeightMeasureController.current
    }
}
