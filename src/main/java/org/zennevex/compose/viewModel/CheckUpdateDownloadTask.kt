/*
 * Downloads an update package on the IO dispatcher and passes the result to the platform
 * installer, handling failure at each stage. execute switches to the io dispatcher and reuses the
 * client and scope held by the view model. It gives downloadFileImpl two callbacks: a failed
 * download cancels the dialog's download state, and a finished one passes its result to
 * installApk. When the installer's dialog callback fires, the caller's function runs first; for a
 * forced update, a toast then shows and the app is killed.
 */
package org.zennevex.compose.viewModel

import android.content.Context
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.base.IntentLauncherProvider
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.UpdateResp
import org.zennevex.compose.network.client.downloadFileImpl
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.ui.UpdateDialogState
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.killApp
import org.zennevex.compose.utils.showToast

class CheckUpdateDownloadTask(
    private val viewModel: TabViewModel,
    private val context: Context,
    private val launcher: StorageLauncher,
    private val fileName: String,
    private val toaster: ToasterState,
    private val progress: ProgressState,
    private val resp: UpdateResp,
    private val dialogState: UpdateDialogState,
    private val provider: IntentLauncherProvider,
    private val function: () -> Unit
) {
    suspend fun execute() {
        withContext(uoocDispatchers.io) {
            val client = viewModel.client
            val scope = viewModel.scope
            downloadFileImpl(client, context, scope, launcher, fileName, toaster, true, progress, onFailed = {
                onDownloadFailed(resp, toaster, dialogState)
            }, onFinished = {
                getPlatform().installApk(
                    it,
                    dialogCallback = { onInstallFinished(function, resp, toaster, context) },
                    toaster,
                    context,
                    provider
                )
            })
        }
    }

    private fun onDownloadFailed(resp: UpdateResp, toaster: ToasterState, dialogState: UpdateDialogState) {
        // The download itself tells of the failure; a forced update says it once more.
        if (resp.forceFlag) {
            toaster.showToast("下载失败")
        }
        // 结束下载动画
        dialogState.cancelDownloadApk()
    }

    private fun onInstallFinished(function: () -> Unit, resp: UpdateResp, toaster: ToasterState, context: Context) {
        // function runs on every install callback, whether or not the update is forced, and before
        // the forced-update check.
        function()
        if (resp.forceFlag) {
            // 强制更新
            toaster.showToast("安装失败")
            // With forceFlag set, the app is killed right after the toast, so the old version does
            // not keep running once this path is reached.
            killApp(context)
        }
    }
}
