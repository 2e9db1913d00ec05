package org.zennevex.compose.ui

import android.content.Context
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.network.client.downloadFileImpl
import org.zennevex.compose.utils.StorageLauncher
import java.io.File

/**
 * 文件下载：持有提示、上下文与存储授权启动器，由 TabViewModel 使用
 */
class Downloader(
    val toaster: ToasterState,
    val context: Context,
    val storageLauncher: StorageLauncher,
) {
    /**
     * Downloads [url] through [client] into the app's download folder, reporting to [progress].
     * [onFile] gets the finished file; [onFailed] runs when the download ended without one.
     */
    fun download(
        client: UoocClient,
        scope: CoroutineScope,
        url: String,
        progress: ProgressState?,
        onFailed: () -> Unit,
        onFile: suspend (File) -> Unit,
    ) {
        downloadFileImpl(client, context, scope, storageLauncher, url, toaster, true, progress, onFailed, onFile)
    }
}
