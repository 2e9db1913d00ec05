/*
 * Watches the view model's manage-mode flag through a snapshot flow and clears the selected items
 * whenever the flag changes. Because the flow also emits the starting value, the selection is
 * cleared once when collection begins.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.DownloadingViewModel

private suspend fun ManageModeCollector(viewModel: DownloadingViewModel) {
    snapshotFlow { viewModel.isManageMode }
        .distinctUntilChanged()
        .collect(DownloadingSelectionCollector(viewModel))
}
