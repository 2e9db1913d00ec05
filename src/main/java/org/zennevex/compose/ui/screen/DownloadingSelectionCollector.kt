/*
 * Flow collector that empties the view model's selected items on every emitted Boolean, whether
 * true or false.
 */
package org.zennevex.compose.ui.screen

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.DownloadingViewModel

internal class DownloadingSelectionCollector(
    private val viewModel: DownloadingViewModel, ) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.selectedItems.clear()
}
}
