/*
 * Logs the chosen file's name and path, then passes only the path to the view model as the result.
 */
package org.zennevex.compose.ui.screen

import com.github.milerex.filepicker.model.IFileModel
import org.zennevex.compose.viewModel.FileSelectorViewModel

internal fun fileSelectedReport(
    model: IFileModel,
    viewModel: FileSelectorViewModel,
) {
    println("📂 file:${model.name}  ${model.path}")
    viewModel.setResultData(model.path)
}
