/*
 * Runs the upload-and-notify sequence on the uoocDispatchers io dispatcher, so the caller suspends
 * until it finishes, and the callback runs there too.
 */
package org.zennevex.compose.viewModel.mooc.exam

import com.dokar.sonner.ToasterState

import java.io.File

import kotlinx.coroutines.withContext

import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.ui.ProgressState

suspend fun uploadFileOnIo(
    progress: ProgressState,
    viewModel: MoocExamQuestionViewModel,
    uploadedCallback: (String) -> Unit,
    file: File,
    toaster: ToasterState
) = withContext(uoocDispatchers.io) {
    uploadFileAndNotify(progress, viewModel, uploadedCallback, file, toaster)
}
