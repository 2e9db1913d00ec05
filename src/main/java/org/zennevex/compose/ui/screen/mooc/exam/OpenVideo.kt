/*
 * Starts playback of a downloaded task's local file, and turns away any task whose stored path
 * starts with "http" with an invalid-link toast.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.PlaybackViewModel

/**
 * Any path starting with "http" is rejected with a toast; only local file paths reach playback.
 */
fun openVideo(task: DownloadTask, toaster: ToasterState, navigator: Navigator, sdykClient: SdykClient, scope: CoroutineScope) {
    when {
        // This is a plain prefix test, so "https" paths are refused as well.
        task.filePath.startsWith("http") -> {
            toaster.showToast("无效的链接")
        }
        else -> {
            // The task and its id are passed along with a File built from filePath.
            PlaybackViewModel.obtain(scope, sdykClient, File(task.filePath), task, task.id, toaster, navigator)
        }
    }
}
