/*
 * Runs processPickedFiles on the IO dispatcher, so galleryViewModel.processFiles works off the
 * main thread, while the nested switch to Main inside it handles the navigator pop.
 */
package org.zennevex.compose.ui.screen

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.GalleryViewModel

/**
 * 在后台线程处理文件
 */
suspend fun pickFilesInBackground(
    galleryViewModel: GalleryViewModel,
    files: List<File>,
    state: ProgressState,
    navigator: Navigator,
) = withContext(Dispatchers.IO) {
    processPickedFiles(
        galleryViewModel,
        files,
        state,
        navigator,
    )
}
