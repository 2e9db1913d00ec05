/*
 * Switches to the main dispatcher and then reports the selected file, so the view model receives
 * its path on the UI thread.
 */
package org.zennevex.compose.ui.screen

import com.github.milerex.filepicker.model.IFileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.viewModel.FileSelectorViewModel

internal suspend fun fileSelectedDispatch(
    model: IFileModel,
    viewModel: FileSelectorViewModel,
) = withContext(Dispatchers.Main) {
    fileSelectedReport(model, viewModel)
}
