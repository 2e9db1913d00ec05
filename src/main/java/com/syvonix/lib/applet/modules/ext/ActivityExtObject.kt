package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.syvonix.lib.applet.client.FinAppConfig

/** The activity extensions under one name, for the callers that name it (Java and Kotlin). */
object ActivityExt {

    /** The status bar over the page: full screen in landscape when [uiConfig] hides it there. */
    @JvmStatic
    fun setStatusBarColors(activity: Activity, uiConfig: FinAppConfig.UIConfig?, @ColorInt frontColor: Int?, @ColorInt backgroundColor: Int?) {
        activity.window?.updateStatusBar(activity, uiConfig, frontColor, backgroundColor)
    }

    /** A transparent status bar with icons that read on [frontColor] (or [backgroundColor]). */
    @JvmStatic
    fun setStatusBarColors(activity: Activity, @ColorInt frontColor: Int?, @ColorInt backgroundColor: Int?) {
        activity.window?.setStatusBarTransparent(frontColor, backgroundColor)
    }

    /** The page full screen (its tab bar hidden): the status bar hides; [immersive] hides navigation too. */
    @JvmStatic
    fun setStatusBarColors(activity: Activity, @ColorInt frontColor: Int?, @ColorInt backgroundColor: Int?, immersive: Boolean) {
        activity.window?.fullScreenOnBySystemUiFlags(frontColor, backgroundColor, immersive)
    }

    @JvmStatic
    fun requestStoragePermission(activity: Activity, onGranted: () -> Unit, onDenied: (Array<out String>) -> Unit, onFailed: () -> Unit) =
        activity.requestStoragePermission(onGranted, onDenied, onFailed)

    @JvmStatic
    fun isActivityGone(activity: Activity): Boolean = activity.isActivityGone
    /** Whether the window lays the content out under the status bar, where a soft-input mode change needs a new layout pass. */
    @JvmStatic
    fun isSoftInputAdjustable(activity: Activity): Boolean {
        val flags = activity.window?.attributes?.flags ?: return false
        return flags and (WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
    }

    /** Lays the content out again; [isFullscreen] (a player in full screen) keeps the status bar hidden. */
    @JvmStatic
    fun updateLayout(activity: Activity, isFullscreen: Boolean) {
        if (isFullscreen) activity.setFullScreenImmersive()
        activity.window?.decorView?.requestLayout()
    }
}
