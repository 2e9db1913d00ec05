/*
 * Converts the selected files to absolute paths on the IO dispatcher, then passes them to the view
 * model as a gallery result.
 */
package org.zennevex.compose.viewModel

import com.zennevex.annotation.ScreenResult
import java.io.File
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.ui.ProgressState

internal suspend fun runProcessFiles(
    state: ProgressState,
    files: List<File>,
    model: GalleryViewModel,
) {
    withContext(uoocDispatchers.io) {
        state.show("正在处理图片")
        // Snapshot the selection and collect the absolute paths off the main thread
        val outputFiles = files.toList()
        val paths = outputFiles.map {
            it.absolutePath
        }

        // Back on the main dispatcher, the progress indicator is dismissed and the result is set;
        // paths keep the input order, and an empty list still yields a result.
        withContext(uoocDispatchers.main) {
            state.dismiss()
            val result = ScreenResult.GalleryResult(paths)
            model.setResultData(result)
        }
    }
}
