package org.zennevex.compose.base

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import com.dokar.sonner.ToasterState
import java.io.File

/**
 * Static local with no default; reading it without a provider throws.
 */
val LocalIntentLauncherProvider: ProvidableCompositionLocal<IntentLauncherProvider> =
    staticCompositionLocalOf<IntentLauncherProvider> { error("No intentLauncher provided") }

/**
 * What the shared code asks of the system it runs on: names for headers and user agents, the
 * bar heights and screen size used for layout, and installing a downloaded update.
 * getPlatform() picks the implementation (AndroidPlatform, or HarmonyPlatform on HarmonyOS).
 */
interface Platform {
    val name: String

    val version: String

    /** The system's part of the web views' user agent. */
    val osUserAgent: String

    /** Tablet-sized screen (at least 600 dp wide). */
    val isPad: Boolean

    val isIOS: Boolean
        get() = false

    /** Applies the system's web view settings (cookies) to a native web view. */
    fun nativeWebviewHandle(webview: WebView)

    fun installApk(
        file: File,
        dialogCallback: () -> Unit,
        toaster: ToasterState,
        platform: Context,
        intentLauncher: IntentLauncherProvider
    )

    @Composable
    fun getNavigationBarHeight(): Dp

    @Composable
    fun getNavigationBarHeight(checkVisibility: Boolean): Dp

    /** Height of the status bar at the top. */
    @Composable
    fun getTabBarHeight(): Dp

    /** The screen's size in pixels. */
    @Composable
    fun screenSize(): Size

    val navigationBarHeight: Dp
        @Composable get() = getNavigationBarHeight()

    val tabBarHeight: Dp
        @Composable get() = getTabBarHeight()
}

/** The one platform object the app uses. */
val platform: Platform by lazy { getPlatform() }
