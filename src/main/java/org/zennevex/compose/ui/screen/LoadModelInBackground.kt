/*
 * Runs fileSelectedDispatch for a chosen file model on the IO dispatcher, suspending the caller
 * until it completes.
 */
package org.zennevex.compose.ui.screen

import com.github.milerex.filepicker.model.IFileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.viewModel.FileSelectorViewModel

suspend fun loadModelInBackground(
    model: IFileModel,
    vm: FileSelectorViewModel,
) {
    withContext(Dispatchers.IO) {
        fileSelectedDispatch(model, vm)
    }
}
