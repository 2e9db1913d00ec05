/*
 * Passes a download task to uoocRepository.openLocalPlayback together with the context, toaster
 * and progress state, adding no logic of its own.
 */
package org.zennevex.compose.viewModel.uooc

import android.content.Context
import com.dokar.sonner.ToasterState
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.ui.ProgressState

suspend fun CourseMaterialDelegate.startLocalPlayback(
    context: Context,
    toaster: ToasterState,
    progressState: ProgressState,
    task: DownloadTask,
) {
    uoocRepository.openLocalPlayback(context, toaster, progressState, task)
}
