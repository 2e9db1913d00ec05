/*
 * Moves uploadImageWithProgress onto the io dispatcher from uoocDispatchers, so the caller
 * suspends until the upload finishes and the progress is dismissed.
 */
package org.zennevex.compose.viewModel

import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.ui.ProgressState

internal suspend fun uploadImageInBackground(progress: ProgressState, model: CertificationIDCardViewModel, file: File, toaster: ToasterState) {
  // 后台线程
  withContext(uoocDispatchers.io) {
    uploadImageWithProgress(progress, model, file, toaster)
  }
}
