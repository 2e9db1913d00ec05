/*
 * Opens a downloaded task when invoked as a no-argument callback and picks the viewer by task
 * type. Normal tasks go either to the video opener or to the "document" route with the local file
 * path, depending on category. The other type is passed to the view model's local playback,
 * together with the context, toaster and progress state.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.BasicParams
import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.data.repository.DownloadTaskType
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.ui.screen.mooc.exam.openVideo
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.DownloadDetailViewModel

class OpenTaskAction(
    val chunks: DownloadRepository.TaskWithChunks,

    val toaster: ToasterState,
    val navigator: Navigator,
    val client: SdykClient,
    val scope: CoroutineScope,
    val model: DownloadDetailViewModel,
    
    val context: Context,
    val progress: ProgressState
) : () -> Unit {
    private fun openTask() {
        when (DownloadTaskType.fromValue(chunks.task.taskType.toInt())) {
            DownloadTaskType.NORMAL -> {
                // Category "1" goes to the video opener, and any other category opens the file
                // path as a local document.
                if (chunks.task.category == "1")
                    openVideo(chunks.task, toaster, navigator, client, scope)
                else navigator.navigateByPath(
                    "document", BasicParams.of(
                        "url" to chunks.task.filePath, "isLocalFile" to true
                    )
                )
            }

            DownloadTaskType.BAIJIA -> {
               model.openLocalPlayback(context, toaster, progress, chunks.task)
            }
        }
    }

    override fun invoke() {
        openTask()
    }
}
