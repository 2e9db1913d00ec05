package org.zennevex.compose.viewModel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import org.koin.core.component.get
import org.koin.core.component.inject
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.component.BasicTabViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.Info
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.base.IntentLauncherProvider
import org.zennevex.compose.base.getAppVersionName
import org.zennevex.compose.ui.DeeplinkHandler
import org.zennevex.compose.ui.Downloader
import org.zennevex.compose.ui.UpdateDialogState
import org.zennevex.compose.ui.UpdaterCore
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.TabIndexManager

/**
 * 根页面 (tab) VM
 *
 * Holds the bottom tabs: 首页 (home), 学习 (study), 任务 (task), 我的 (mine), in the order of the
 * bottom navigation, the selected index, and the login state the pages read through rootModel.
 */
@ModuleAssemble(type = AssembleType.Singleton)
class TabViewModel : BasicTabViewModel {

    constructor() : super()

    constructor(savedStateHandle: SavedStateHandle) : super(savedStateHandle)

    internal val scope: CoroutineScope by lazy { get<CoroutineScope>() }
    internal val client: UoocClient by lazy { get<UoocClient>() }
    private val repository: UoocRepository by inject()

    /**
     * The tab paths; the index of a path is its page index and its bottom item index.
     */
    val items: List<String> = listOf("home", "study", "task", "mine")

    /**
     * One page per tab whose screen is in the build, each with its view model from Koin.
     */
    val screens: List<BasicScreen<*>> by lazy { items.mapNotNull { tabScreenOf(it) } }

    var selected: Int by mutableStateOf(0)

    var toaster: ToasterState? = null

    var updater: UpdaterCore? = null

    var downloader: Downloader? = null

    var deeplinks: DeeplinkHandler? = null

    /**
     * The home page's video player, paused while another page is shown.
     */
    private var player: VideoPlayerController? = null

    /**
     * Set by pages whose data changed elsewhere (a course withdrawn, an email bound); the tab
     * pages reload when they see it.
     */
    val needRefresh: MutableState<Boolean> = mutableStateOf(false)

    private var watchJob: Job? = null

    val info: MutableState<Info?>
        get() = repository.info()

    fun isLogin(): Boolean = repository.keepIsLoginState().value

    @JvmName("selectIndex")
    fun setSelected(index: Int) {
        selected = index
        TabIndexManager.currentIndex.value = index
    }

    fun selectTab(index: Int) {
        setSelected(index)
    }

    fun getCurrentTabPath(): String = items.getOrElse(selected) { "" }

    /**
     * The study (学习进度) and task tabs.
     */
    fun isProgressTabOrTaskTab(index: Int): Boolean {
        val path = items.getOrNull(index)
        return path == "study" || path == "task"
    }

    fun setPausePlayer(pause: Boolean) {
        player?.isPause?.value = pause
    }

    fun setNeedRefresh() {
        needRefresh.value = true
    }

    fun initLoggedState(context: Context) {
        repository.initLoggedState(context)
    }

    suspend fun refreshUserInfo(callback: () -> Unit = {}, debuggingBlock: (String) -> Unit = {}) {
        repository.refreshUserInfo(callback, debuggingBlock)
    }

    /**
     * 退出登录: the stored session is removed and the first tab is shown again.
     */
    suspend fun logout() {
        repository.cleanSession()
        repository.info().value = null
        withContext(uoocDispatchers.main) {
            setSelected(0)
        }
    }

    /**
     * Called by the tab screen once its helpers are set. The watchers start only once; a later call
     * only replaces the player.
     */
    fun init(context: Context?, player: VideoPlayerController?) {
        this.player = player
        if (watchJob != null) return
        watchJob = scope.launch {
            snapshotFlow { repository.keepIsLoginState().value }.distinctUntilChanged()
                .collect(LoginStateCollector(this@TabViewModel))
        }
        // The launch check runs once per process (syncUpdateCheck in the tab screen): the
        // repository's flag is cleared by the first dismissal of the dialog or an up-to-date answer.
    }

    /**
     * Both flags that ask for an update check: the launch check of the repository and a check
     * asked for by a page.
     */
    fun isNeedUpdate(): Pair<MutableState<Boolean>, MutableState<Boolean>> =
        repository.isNeedUpdateWhenLaunch() to needCheckUpdate

    private val needCheckUpdate: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Asks the server for the newest version; a newer one opens the update dialog, whose button
     * downloads the package and hands it to the installer. [silent] leaves out the
     * "already newest" toast (launch check).
     */
    fun checkUpdate(
        toaster: ToasterState,
        context: Context,
        launcher: StorageLauncher,
        dialog: UpdateDialogState,
        provider: IntentLauncherProvider?,
        silent: Boolean = repository.isNeedUpdateWhenLaunch().value,
    ) {
        val updater = updater?.takeIf { it.updateDialogState === dialog } ?: UpdaterCore(dialog, toaster)
        val downloader = downloader ?: Downloader(toaster, context, launcher)
        val deeplinks = deeplinks ?: DeeplinkHandler(provider, toaster)
        scope.launch {
            needCheckUpdate.value = false
            val resp = updater.check(client, context.getAppVersionName(), silent)
            if (resp == null) {
                repository.disableUpdateLaunch()
                return@launch
            }
            updater.show(resp, onDismiss = { repository.disableUpdateLaunch() }) { finished, progress ->
                // With the system installer at hand the package is fetched and installed by the
                // download task; without one the user is told to update by hand.
                if (provider != null) {
                    scope.launch {
                        CheckUpdateDownloadTask(this@TabViewModel, context, launcher, resp.url, toaster, progress, resp, dialog, provider, finished).execute()
                    }
                    return@show
                }
                downloader.download(client, scope, resp.url, progress, onFailed = {
                    if (resp.forceFlag) dialog.cancelDownloadApk()
                }) { file ->
                    deeplinks.install(file, context) {
                        finished()
                        if (resp.forceFlag) dialog.cancelDownloadApk()
                    }
                }
            }
        }
    }

    override val title: String
        get() = "首页"
}
