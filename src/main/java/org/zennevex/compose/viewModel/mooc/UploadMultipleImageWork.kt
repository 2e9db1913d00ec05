/*
 * Moves one item's upload onto Dispatchers.IO so the file reading, conversion, compression and
 * network call run off the launching thread. The launched coroutine suspends here until
 * uploadMultipleImageItem returns.
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.ui.ProgressState

/**
 * 在 IO 线程中上传多图中的一张图片
 */

internal suspend fun uploadMultipleImageWork(
    progress: ProgressState,
    files: List<File>,
    urls: MutableList<String>,
    file: File,
    model: DiscussNoteViewModel,
    uploadDeferred: CompletableDeferred<Boolean>,
    toaster: ToasterState
) {
    // This uses Dispatchers.IO directly, while the single-image path switches to
    // uoocDispatchers.io.
    withContext(Dispatchers.IO) {
        uploadMultipleImageItem(
            progress = progress,
            files = files,
            urls = urls,
            file = file,
            model = model,
            uploadDeferred = uploadDeferred,
            toaster = toaster
        )
    }
}
