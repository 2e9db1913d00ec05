/*
 * Wraps uploadMultipleImageTask so it can be started from any coroutine context. The caller
 * suspends until the block finishes, and the function returns whatever the task returns.
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState

import java.io.File

import kotlinx.coroutines.withContext

import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.ui.ProgressState

// Runs the image upload on the IO dispatcher.
internal suspend fun uploadMultipleImage(
    progressState: ProgressState,
    files: List<File>,
    onResult: (List<String>) -> Unit,
    model: DiscussNoteViewModel,
    toasterState: ToasterState,
) = withContext(uoocDispatchers.io) {
    // Passes every argument through unchanged, only renamed: progressState becomes progress,
    // onResult becomes onComplete, and toasterState becomes toaster.
    uploadMultipleImageTask(
        progress = progressState,
        files = files,
        onComplete = onResult,
        model = model,
        toaster = toasterState,
    )
}
