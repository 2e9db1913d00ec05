/*
 * Holds the Android context, toaster, progress state and task for one local-playback request, and
 * run passes them unchanged to the repository's openLocalPlayback.
 */
package org.zennevex.compose.viewModel

import android.content.Context

import com.dokar.sonner.ToasterState

import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.ui.ProgressState

internal class OpenLocalPlaybackJob(
    private val model: DownloadDetailViewModel,
    private val context: Context,
    private val toasterState: ToasterState,
    private val progressState: ProgressState,
    private val task: DownloadTask,
) {

    suspend fun run() {
        model.repository.openLocalPlayback(
            context,
            toasterState,
            progressState,
            task,
        )
    }
}
