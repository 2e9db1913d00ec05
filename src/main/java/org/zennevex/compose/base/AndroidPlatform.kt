/*
 * Implements the Android side of Platform. It reports the OS name and release, enables cookies for
 * a WebView, measures system bars and the screen inside Compose, and installs APK files.
 * installApk first unwraps the Context to an Activity. If the app may already request package
 * installs, it installs on the IO dispatcher. Otherwise it opens the unknown-sources settings
 * screen through the IntentLauncherProvider, and on RESULT_OK the companion callbacks retry
 * through installApkOrReport. Bar heights come from the root window's system-gesture insets, with
 * framework dimension resources as the fallback.
 */
package org.zennevex.compose.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.areNavigationBarsVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.utils.ApkUtil
import org.zennevex.compose.utils.showToast

open class AndroidPlatform : Platform {

    companion object {
        /**
         * Delegates unchanged to onInstallPermissionResult, so the two names behave identically.
         */
        fun handleInstallResult(
            activity: Activity,
            file: File,
            dialogCallback: () -> Unit,
            toaster: ToasterState,
            result: ActivityResult?
        ) = onInstallPermissionResult(
            activity, file, dialogCallback, toaster, result
        )

        fun onUnknownSourcesResult(
            activity: Activity,
            file: File,
            dialogCallback: () -> Unit,
            toaster: ToasterState,
            result: ActivityResult?,
        ) {
            // Any other result code, or a null result, ends here silently: neither dialogCallback
            // nor a toast runs.
            if (result?.resultCode == Activity.RESULT_OK) {
                // Each call creates its own MainScope, and the install itself runs on
                // uoocDispatchers.io.
                MainScope().launch {
                    withContext(uoocDispatchers.io) {
                        installApkOrReport(activity, file, dialogCallback, toaster)
                    }
                }
            }
        }

        fun onInstallPermissionResult(
            activity: Activity,
            file: File,
            dialogCallback: () -> Unit,
            toaster: ToasterState,
            result: ActivityResult?,
        ) {
            // Follows onUnknownSourcesResult step for step: only RESULT_OK leads to an install
            // attempt.
            if (result?.resultCode == Activity.RESULT_OK) {
                MainScope().launch {
                    withContext(uoocDispatchers.io) {
                        installApkOrReport(activity, file, dialogCallback, toaster)
                    }
                }
            }
        }
    }

    /**
     * Computed once at construction, e.g. "Android 34" on API level 34.
     */
    override val name: String = "Android ${android.os.Build.VERSION.SDK_INT}"

    override val version: String
        get() = android.os.Build.VERSION.RELEASE

    override fun nativeWebviewHandle(webview: WebView) {
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            // Third-party cookie acceptance is set for the WebView passed in, while
            // setAcceptCookie applies to the shared CookieManager.
            setAcceptThirdPartyCookies(webview, true)
        }
    }

    override val osUserAgent: String
        get() = "Android"

    /**
     * Follows baseContext through ContextWrapper layers until an Activity appears. It returns null
     * at the first context that is neither an Activity nor a wrapper.
     */
    fun findActivity(context: Context): Activity? {
        var ctx = context
        while (ctx !is Activity) {
            if (ctx is ContextWrapper) ctx = ctx.baseContext else return null
        }
        return ctx
    }

    override fun installApk(
        file: File,
        dialogCallback: () -> Unit,
        toaster: ToasterState,
        platform: Context,
        intentLauncher: IntentLauncherProvider
    ) {
        val activity = findActivity(platform)
        // Without an Activity, dialogCallback still runs so the caller's dialog is dismissed.
        if (activity == null){
            toaster.showToast("无法获取Activity")
            dialogCallback()
            return
        }
        // True once the user has allowed this app to install unknown apps. Otherwise the settings
        // screen is needed first.
        if (platform.packageManager.canRequestPackageInstalls()) {
            MainScope().launch {
                withContext(uoocDispatchers.io) {
                    // dialogCallback runs after the result arrives, and the message is shown only
                    // when success is false.
                    ApkUtil.installFromPath(activity, file.absolutePath).let { (success, message) ->
                        dialogCallback()
                        if (!success) toaster.showToast(message)
                    }
                }
            }
        } else {
            // The package: URI opens this app's own entry in the unknown-sources settings.
            val uri = Uri.parse("package:${activity.packageName}")
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
            intentLauncher.launch(intent) {
                onUnknownSourcesResult(activity, file, dialogCallback, toaster, it)
            }
        }
    }


    /**
     * Checks visibility, so the result is never below the 20dp fallback.
     */
    @Composable
    override fun getNavigationBarHeight(): Dp = getNavigationBarHeight(true)

    @Composable
    override fun getNavigationBarHeight(checkVisibility: Boolean): Dp {
        val density = LocalDensity.current
        // With checkVisibility, a hidden bar or a zero measurement both give 20dp. Without it, the
        // raw value is returned and can be 0dp.
        return if (checkVisibility) {
            val height = if (isNavigationBarVisible()) {
                density.run { getGestureNavigationBarHeight().toDp() }.coerceAtLeast(0.dp)
            } else {
                0.dp
            }
            // Fall back to a fixed inset when no height could be measured
            height.takeIf { it > 0.dp } ?: 20.dp
        } else {
            density.run { getGestureNavigationBarHeight().toDp() }.coerceAtLeast(0.dp)
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    internal open fun isNavigationBarVisible(): Boolean =
        WindowInsets.areNavigationBarsVisible

    @Composable
    internal open fun getGestureNavigationBarHeight(): Int {
        val context = LocalContext.current
        val activity = findActivity(context)
        return if (activity != null) {
            val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
            // The resource fallback applies only when the root insets are null, e.g. a decor view
            // not yet attached. Present insets are used even when their bottom is 0.
            insets?.getInsets(WindowInsetsCompat.Type.systemGestures())?.bottom ?: context.resources.getIdentifier(
                "navigation_bar_height", "dimen", "android"
            ).let {
                // getIdentifier returns 0 for an unknown resource, which yields 0 pixels.
                if (it > 0) context.resources.getDimensionPixelSize(it) else 0
            }
        } else {
            0
        }
    }

    // Asks the hidden window manager service via reflection whether a navigation bar exists
    fun deviceHasNavigationBar(): Boolean =
        try {
            // invoke(null) works because getWindowManagerService is called without an instance.
            val windowManagerService = Class.forName("android.view.WindowManagerGlobal")
                .getDeclaredMethod("getWindowManagerService")
                .apply { isAccessible = true }
                .invoke(null)
            windowManagerService.javaClass.getDeclaredMethod("hasNavigationBar")
                .apply { isAccessible = true }
                .invoke(windowManagerService)
                .let { it as? Boolean }
                .let { it ?: false }
        } catch (e: Exception) {
            false
        }

    @Composable
    override fun getTabBarHeight(): Dp {
        val context = LocalContext.current
        // Returns the framework status_bar_height dimension converted to dp, or 0dp when the
        // identifier is 0.
        return context.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        ).takeIf {
            it > 0
        }?.let {
            LocalDensity.current.run { context.resources.getDimensionPixelSize(it).toDp() }
        } ?: 0.dp
    }

    override val isPad: Boolean
        get() {
            // Uses system resource metrics, independent of any Activity. For example, 1080 px at
            // density 2.625 is about 411dp, giving false, while 1600 px at density 2.0 is 800dp,
            // giving true.
            val metrics = Resources.getSystem().displayMetrics
            val widthDp = metrics.widthPixels / metrics.density
            return widthDp >= 600f
        }

    @Composable
    override fun screenSize(): Size {
        val configuration = LocalConfiguration.current
        val context = LocalContext.current
        val density = LocalDensity.current
        getNavigationBarHeight()
        // Recomputed only when the configuration or density changes, e.g. after rotation.
        return remember(configuration, density) {
            // getRealMetrics reports the full display, including areas covered by system bars.
            val displayMetrics = DisplayMetrics().also {
                (context.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager).defaultDisplay.getRealMetrics(it)
            }
            // Converting to dp and back with the same density returns the pixel count, so the Size
            // is in pixels, e.g. 1080 px stays 1080f.
            Size(
                density.run { displayMetrics.widthPixels.toDp().toPx() },
                density.run { displayMetrics.heightPixels.toDp().toPx() }
            )
        }
    }

    fun miuiNavigationGestureEnabled(context: Context): Boolean {
        // getInt without a default throws when the key is absent. That case counts as 0, so the
        // method returns false.
        val miuiBottomGestureEnabled = try {
            Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar")
        } catch (error: Settings.SettingNotFoundException) {
            error.printStackTrace()
            0
        }
        return miuiBottomGestureEnabled != 0
    }
}
