/*
 * Wraps a platform APK install in a callable object that holds the toaster, context, launcher,
 * progress and update response, so callers pass only the downloaded file. A failed install
 * dismisses the progress and then either kills the app or hands control back to the caller.
 */
package org.zennevex.compose.viewModel.home.mooc

import android.content.Context
import com.dokar.sonner.ToasterState
import java.io.File
import org.zennevex.compose.base.IntentLauncherProvider
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.models.UpdateResp
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.killApp
import org.zennevex.compose.utils.showToast

class AppUpdateInstaller(
    private val toaster: ToasterState,
    private val context: Context,
    private val launcher: IntentLauncherProvider,
    private val progress: ProgressState,
    private val resp: UpdateResp,
    private val onFailed: (() -> Unit)?,
) {
    suspend operator fun invoke(file: File) {
        getPlatform().installApk(
            file,
            { onInstallFailed(progress, resp, toaster, context, onFailed) },
            toaster,
            context,
            launcher
        )
    }

    companion object {
        /**
         * Sits in the companion, so it can be called without an installer instance. A forced
         * update shows the toast and kills the app; otherwise onFailed runs first, if set, and the
         * toast follows.
         */
        fun onInstallFailed(
            progress: ProgressState,
            resp: UpdateResp,
            toaster: ToasterState,
            context: Context,
            onFailed: (() -> Unit)?,
        ) {
            progress.dismiss()
            if (resp.forceFlag) {
                toaster.showToast("安装失败")
                context.killApp()
            } else {
                onFailed?.invoke()
                toaster.showToast("安装失败")
            }
        }
    }
}
