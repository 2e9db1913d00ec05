package org.zennevex.compose.network.client

import android.content.Context
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.StorageLauncher
import java.io.File

/**
 * The form the update download calls: [onFinished] gets the downloaded file, [onFailed] runs when
 * the download ended without one.
 */
fun downloadFileImpl(
    client: UoocClient,
    context: Context,
    scope: CoroutineScope,
    launcher: StorageLauncher,
    url: String,
    toaster: ToasterState?,
    ignoreConfirm: Boolean,
    progressState: ProgressState?,
    onFailed: () -> Unit,
    onFinished: suspend (File) -> Unit,
) {
    var delivered = false
    client.downloadFileImpl(
        context, scope, launcher, url, toaster,
        ignoreConfirm = ignoreConfirm,
        progressState = progressState,
        onFinished = { if (!delivered) onFailed() },
    ) { file ->
        delivered = true
        onFinished(file)
    }
}
