package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.BasicParams
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.PlaybackViewModel
import kotlin.math.roundToInt

/**
 * Any path starting with "http" is rejected with a toast; only local file paths reach playback.
 */
fun openVideo(task: DownloadTask, toaster: ToasterState, navigator: Navigator, sdykClient: SdykClient, scope: CoroutineScope) {
    when {
        task.filePath.startsWith("http") -> {
            toaster.showToast("无效的链接")
        }
        else -> {
            PlaybackViewModel.obtain(scope, sdykClient, File(task.filePath), task, task.id, toaster, navigator)
        }
    }
}

/**
 * Each Dp is rounded to whole units before summing, so 1.4.dp + 1.4.dp gives 2 rather than 2.8,
 * then treated as pixels and converted back through the current density.
 */
@Composable
fun Collection<Dp>.sum(): Dp {
    val density = LocalDensity.current
    return with(density) {
        sumOf { it.value.roundToInt() }.toDp()
    }
}

/**
 * Non-http URLs only produce a toast; isWeb picks the web view over the document viewer.
 */
fun openSpecifiedUrl(url: String, toaster: ToasterState, navigator: Navigator, isWeb: Boolean = false) {
    when {
        url.startsWith("http") -> {
            if (isWeb) {
                navigator.navigateByPath("common_webview", BasicParams.of("name" to "", "url" to url))
            } else {
                navigator.navigateByPath("document", BasicParams.of("url" to url, "isLocalFile" to false))
            }
        }
        else -> {
            toaster.showToast("无效的链接")
        }
    }
}
