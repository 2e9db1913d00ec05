/*
 * Shows the recommend section only when the pager state is 0 and the model is a HomeMoocViewModel.
 * Any other page or model type hides it.
 */
package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

internal suspend fun updateRecommendVisible(
    recommendVisible: MutableState<Boolean>,
    pagerState: State<Int>,
    model: BasicViewModel,
) {
    recommendVisible.value = pagerState.value == 0 && model is HomeMoocViewModel
}
