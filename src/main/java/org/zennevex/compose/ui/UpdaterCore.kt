package org.zennevex.compose.ui

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.UpdateResp
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.serverLargeThanCurrent
import kotlin.reflect.KFunction0

/**
 * 版本更新：持有更新弹框状态与提示，由 TabViewModel 在检查到新版本时使用
 */
class UpdaterCore(
    val updateDialogState: UpdateDialogState,
    val toaster: ToasterState,
) {
    /**
     * Asks the server for the newest version. Returns it when it is newer than [currentVersion],
     * else null; failures and "already newest" are told by toast unless [silent].
     */
    suspend fun check(client: UoocClient, currentVersion: String, silent: Boolean): UpdateResp? {
        val result = withContext(uoocDispatchers.io) { client.checkUpdate() }
        if (!result.isSuccessFul()) {
            if (!silent) toaster.showToast("检查更新失败")
            return null
        }
        val resp = result.data
        val (hasUpdate, _) = currentVersion.serverLargeThanCurrent(resp?.version ?: currentVersion)
        if (resp == null || !hasUpdate) {
            if (!silent) toaster.showToast("当前已是最新版本")
            return null
        }
        return resp
    }

    /**
     * Opens the update dialog for [resp]. Its update button calls [onUpdate] with the function
     * that closes the dialog and the progress state the download reports to; closing the dialog
     * runs [onDismiss].
     */
    fun show(resp: UpdateResp, onDismiss: () -> Unit, onUpdate: (KFunction0<Unit>, ProgressState) -> Unit) {
        updateDialogState.show(resp, cancel = onDismiss) { finished, progress ->
            updateDialogState.startDownloadApk()
            onUpdate(finished, progress)
        }
    }
}
