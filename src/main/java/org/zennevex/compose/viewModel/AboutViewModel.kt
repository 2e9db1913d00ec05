/*
 * Checks the server for a newer app version and, when the server's version is strictly higher,
 * shows an update dialog. The dialog's callback downloads and installs an APK on Android, or opens
 * the download URL on other platforms. Each successful check also stores the comparison result in
 * the persisted isReviewing flag. Cancelling the dialog calls repository.disableUpdateLaunch().
 * All work runs on the CoroutineScope injected through Koin.
 */
package org.zennevex.compose.viewModel

import android.content.Context
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.base.IntentLauncherProvider
import org.zennevex.compose.base.getAppVersionName
import org.zennevex.compose.base.isAndroid
import org.zennevex.compose.base.platform
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.UpdateResp
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.network.client.downloadFileImpl
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.ui.UpdateDialogState
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.UrlLauncher
import org.zennevex.compose.utils.pref
import org.zennevex.compose.utils.showToast
import kotlin.reflect.KFunction0

class AboutViewModel : BasicViewModel() {

    override val title: String
        get() = "关于"

    /**
     * The scope and client are resolved from Koin only on first access, and handleUpdateClick
     * reaches them through the model it is passed.
     */
    internal val scope by lazy { get<CoroutineScope>() }
    internal val client by lazy { get<UoocClient>() }
    private val repository: UoocRepository = get()
    /**
     * This flag is persisted through pref with a default of false, and every successful
     * checkUpdate overwrites it with whether the installed version is ahead of the server's.
     */
    var isReviewing by pref(false)

    fun checkUpdate(
        toaster: ToasterState,
        context: Context,
        launcher: StorageLauncher,
        dialog: UpdateDialogState,
        intentLauncherProvider: IntentLauncherProvider?
    ) {
        scope.launch {
            val result = client.checkUpdate()
            if (result.isSuccessFul()) {
                val currentVersion = context.getAppVersionName()
                val updateInfo = result.data
                // When the server returns no data, the current version is compared with itself,
                // which yields false to false and leads to the up-to-date toast.
                val serverVersion = updateInfo?.version ?: currentVersion
                val (hasUpdate, isReviewing) = currentVersion.serverLargeThanCurrent(serverVersion)
                this@AboutViewModel.isReviewing = isReviewing
                // Only hasUpdate matters here, since a true hasUpdate always comes with a false
                // second value; updateInfo cannot be null in this branch because a null value
                // would have made the two versions equal.
                if (hasUpdate && !this@AboutViewModel.isReviewing) {
                    dialog.show(
                        version = updateInfo!!,
                        cancel = { repository.disableUpdateLaunch() },
                        callback = { f, progress ->
                            handleUpdateClick(
                                updateInfo,
                                intentLauncherProvider,
                                this@AboutViewModel,
                                context,
                                toaster,
                                launcher,
                                dialog,
                                f,
                                progress
                            )
                        },
                    )
                } else {
                    // This toast also appears when the installed version is newer than the
                    // server's, which is the case where isReviewing is set to true.
                    toaster.showToast("当前已是最新版本")
                }
            } else {
                toaster.showToast("检查更新失败")
            }
        }
    }

    private fun handleUpdateClick(
        resp: UpdateResp,
        intentLauncherProvider: IntentLauncherProvider?,
        model: AboutViewModel,
        context: Context,
        toaster: ToasterState,
        launcher: StorageLauncher,
        dialog: UpdateDialogState,
        function: KFunction0<Unit>,
        progress: ProgressState,
    ) {
        val url = resp.url
        if (isAndroid()) {
            // Android installs need an intent launcher, so without one the user is asked to update
            // by hand and nothing is downloaded.
            if (intentLauncherProvider == null) {
                toaster.showToast("请手动更新")
                return
            }
            model.scope.launch {
                // The download runs on the io dispatcher. The first lambda handles download
                // failure and resets the dialog's download state. The second lambda passes the
                // downloaded file to platform.installApk, whose failure callback invokes the
                // dialog's function, shows a toast and resets the dialog.
                withContext(uoocDispatchers.io) {
                    downloadFileImpl(
                        model.client,
                        context,
                        model.scope,
                        launcher,
                        url,
                        toaster,
                        true,
                        progress,
                        {
                            toaster.showToast("下载失败")
                            dialog.cancelDownloadApk()
                        },
                        { file ->
                            platform.installApk(file, {
                                function()
                                toaster.showToast("安装失败")
                                dialog.cancelDownloadApk()
                            }, toaster, context, intentLauncherProvider)
                        },
                    )
                }
            }
        } else {
            // On other platforms a non-blank URL is opened externally. In both branches the
            // dialog-supplied function is called only when forceFlag is false.
            if (url.isNotBlank()) {
                UrlLauncher.openUrl(context, url)
                if (!resp.forceFlag) {
                    function()
                }
            } else {
                if (!resp.forceFlag) {
                    function()
                }
            }
        }
    }
}
