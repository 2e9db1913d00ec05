/*
 * Processes the picked files, then returns to the main dispatcher to pop the navigator.
 */
package org.zennevex.compose.ui.screen

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.GalleryViewModel

/**
 * 处理选中的文件
 */
suspend fun processPickedFiles(
    galleryViewModel: GalleryViewModel,
    files: List<File>,
    state: ProgressState,
    navigator: Navigator,
) {
    // Runs on the caller's dispatcher; if processFiles throws, the navigation back below is
    // skipped.
    galleryViewModel.processFiles(files, state)
    withContext(Dispatchers.Main) {
        navigateBackAfterPick(navigator)
    }
}
