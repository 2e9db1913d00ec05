/*
 * Hosts the app's Compose UI. onCreate builds a storage-permission helper, a storage launcher and
 * an intent-launcher provider on the activity's lifecycle and a main-thread scope, and initialises
 * DownloadRepository with the launcher. It then sets the content through one of three splash and
 * edge-to-edge paths. The content nests CompositionLocal providers around App. It also keeps the
 * network environment in Compose state, filled from the server preference and updated by a
 * snapshotFlow collector. onPause and onResume report to the analytics agent.
 */
package org.zennevex.compose

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import com.dokar.sonner.ToasterState
import com.dokar.sonner.rememberToasterState
import com.caldevo.picker.util.LocalStoragePermission
import com.caldevo.picker.util.StoragePermissionUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.zennevex.compose.base.HarmonyUtil
import org.zennevex.compose.base.IntentLauncherProvider
import org.zennevex.compose.base.LocalIntentLauncherProvider
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.network.NetworkContainer
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.localStorageLauncher
import org.zennevex.compose.utils.pref

class MainActivity : ComponentActivity() {
    /**
     * Main-dispatcher scope shared by the permission helper and the storage launcher.
     */
    private val scope = MainScope()

    /**
     * Read through the pref delegate with the two given strings. appContent converts each value it
     * reads into a NetworkContainer.Environment.
     */
    val server: String by pref("Formal", "GlobalEnvironment")

    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash screen must be installed before super.onCreate so it can take over
        // the starting window.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // These instances are created once here and handed unchanged into the composition locals,
        // so all composables share them.
        val permissionUtil = StoragePermissionUtil(
            activity = this,
            lifecycle = lifecycle,
            scope = scope,
        )
        val launcher = StorageLauncher(
            activity = this,
            lifecycle = lifecycle,
            scope = scope,
        )
        val intentLauncherProvider = IntentLauncherProvider(activity = this)
        // Runs before any content is set, on every one of the three paths below.
        DownloadRepository.init(applicationContext, launcher)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // On API 31+ outside HarmonyOS, content is set while the splash is showing, and
        // edge-to-edge is applied during its exit animation. Otherwise the app theme and
        // edge-to-edge are applied before the content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!HarmonyUtil.isHarmonyOs()) {
                setComposeContent(permissionUtil, launcher, intentLauncherProvider)
                splashScreen.setOnExitAnimationListener {
                    var hasIcon = false
                    // If reading iconView throws, hasIcon stays false and only the splash
                    // background view is faded.
                    try {
                        hasIcon = it.iconView != null
                    } catch (e: Exception) {
                        // ignored
                    }
                    // Called here at the start of the exit and again in onAnimationEnd, after the
                    // splash view is removed.
                    enableEdgeToEdge()
                    val animationFadeOut: Animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
                    // One 300 ms fade_out instance drives both the splash view and its icon, so
                    // they fade together.
                    animationFadeOut.duration = 300L
                    it.view.startAnimation(animationFadeOut)
                    if (hasIcon) it.iconView?.startAnimation(animationFadeOut)
                    // The listener is attached after startAnimation but before the fade can
                    // finish, so the end callback still runs.
                    animationFadeOut.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}

                        override fun onAnimationEnd(animation: Animation) {
                            // Detaches the splash view. Without this, the faded overlay would stay
                            // above the content.
                            it.remove()
                            this@MainActivity.enableEdgeToEdge()
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                }
            } else {
                // This branch has no splash exit listener, so the app theme is applied directly
                // before the content is set.
                setTheme(R.style.Theme_ComposeApp)
                enableEdgeToEdge()
                setComposeContent(permissionUtil, launcher, intentLauncherProvider)
            }
        } else {
            setTheme(R.style.Theme_ComposeApp)
            enableEdgeToEdge()
            setComposeContent(permissionUtil, launcher, intentLauncherProvider)
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        // Repeated on every resume so the window keeps drawing behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    private fun setComposeContent(
        permissionUtil: StoragePermissionUtil,
        launcher: StorageLauncher,
        intentLauncherProvider: IntentLauncherProvider,
    ) {
        setContent { mainContent(this, permissionUtil, launcher, intentLauncherProvider) }
    }

    private companion object {

        @Composable
        private fun mainContent(
            activity: MainActivity,
            permissionUtil: StoragePermissionUtil,
            launcher: StorageLauncher,
            intentLauncherProvider: IntentLauncherProvider,
        ) {
            // remember keeps a single delegate for the life of this composition.
            val delegate = remember { AppDelegateImpl.getDelegate(activity) }
            val toasterState = rememberToasterState()
            // The providers nest in a fixed order: app delegate, storage permission, storage
            // launcher, then intent launcher. App therefore sees all four locals.
            CompositionLocalProvider(value = LocalAppDelegate provides delegate) {
                provideStoragePermission(permissionUtil, launcher, intentLauncherProvider, activity, toasterState)
            }
        }

        @Composable
        private fun provideStoragePermission(
            permissionUtil: StoragePermissionUtil,
            launcher: StorageLauncher,
            intentLauncherProvider: IntentLauncherProvider,
            activity: MainActivity,
            toasterState: ToasterState,
        ) {
            CompositionLocalProvider(value = LocalStoragePermission provides permissionUtil) {
                provideStorageLauncher(launcher, intentLauncherProvider, activity, toasterState)
            }
        }

        @Composable
        private fun provideStorageLauncher(
            launcher: StorageLauncher,
            intentLauncherProvider: IntentLauncherProvider,
            activity: MainActivity,
            toasterState: ToasterState,
        ) {
            CompositionLocalProvider(value = localStorageLauncher provides launcher) {
                provideIntentLauncher(intentLauncherProvider, activity, toasterState)
            }
        }

        @Composable
        private fun provideIntentLauncher(
            intentLauncherProvider: IntentLauncherProvider,
            activity: MainActivity,
            toasterState: ToasterState,
        ) {
            CompositionLocalProvider(value = LocalIntentLauncherProvider provides intentLauncherProvider) {
                appContent(activity, toasterState)
            }
        }

        @Composable
        private fun appContent(activity: MainActivity, toasterState: ToasterState) {
            // The state is seeded from the current preference, so the first frame already has an
            // environment before the flow collects.
            val environmentState = remember {
                mutableStateOf(NetworkContainer.Environment.fromValue(activity.server))
            }
            // Runs once when this composable enters the composition. snapshotFlow first emits the
            // current server value. That value maps to the seeded environment, and
            // mutableStateOf's equality check ignores the write. distinctUntilChanged also drops
            // repeated strings before fromValue runs.
            LaunchedEffect(Unit) {
                snapshotFlow { readServer(activity) }
                    .distinctUntilChanged()
                    .map { NetworkContainer.Environment.fromValue(it) }
                    .collect { writeEnvironment(environmentState, it) }
            }
            App(
                toasterState = toasterState,
                activity = activity,
                environment = readEnvironment(environmentState),
            )
        }

        /**
         * Reading through this helper inside snapshotFlow lets snapshot reads made by the pref
         * getter be tracked.
         */
        private fun readServer(activity: MainActivity): String {
            return activity.server
        }

        /**
         * App reads state.value through this helper during composition, so a write in
         * writeEnvironment recomposes App.
         */
        private fun readEnvironment(
            state: MutableState<NetworkContainer.Environment>,
        ): NetworkContainer.Environment {
            return state.value
        }

        private fun writeEnvironment(
            state: MutableState<NetworkContainer.Environment>,
            environment: NetworkContainer.Environment,
        ) {
            state.value = environment
        }
    }
}

/**
 * uiMode 32 and 16 are the night-yes and night-no Configuration flags. The previews render App
 * with a plain Activity and the Beta environment.
 */
@Preview(name = "DefaultPreviewDark", uiMode = 32)
@Preview(name = "DefaultPreviewLight", uiMode = 16)
@Preview
@Composable
fun AppAndroidPreview() {
    val toasterState = rememberToasterState()
    App(
        activity = Activity(),
        environment = NetworkContainer.Environment.Beta,
        toasterState = toasterState,
    )
}
