/*
 * Sets up the status bar of a Window. updateStatusBar picks immersive fullscreen when the context
 * is in landscape with hiding enabled, and otherwise a transparent status bar with content laid
 * out behind it. Both paths choose dark icons by one rule. With a front color, icons are dark when
 * that color is not light. Otherwise, with a background color, icons are dark when the background
 * is light.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.utils.ColorUtil

@JvmOverloads
@Suppress("DEPRECATION")
fun Window.fullScreenOnBySystemUiFlags(
    @ColorInt frontColor: Int? = null,
    @ColorInt backgroundColor: Int? = null,
    hideNavigation: Boolean = false
) {
    val decorView = decorView
    clearFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
    )
    var visibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
    if (hideNavigation) {
        visibility = visibility or (
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                )
    }
    // With neither color given, whatever light-status-bar flag the decor view already had is kept.
    val dark = if (frontColor != null) {
        !ColorUtil.isLightColor(frontColor)
    } else if (backgroundColor != null) {
        ColorUtil.isLightColor(backgroundColor)
    } else {
        decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    visibility = if (dark) {
        visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        visibility
    }
    // Assigns the whole value, so any visibility flags not built above are cleared.
    decorView.systemUiVisibility = visibility
}

@JvmOverloads
@Suppress("DEPRECATION")
fun Window.setStatusBarTransparent(
    @ColorInt frontColor: Int?,
    @ColorInt backgroundColor: Int?,
    drawSystemBarBackgrounds: Boolean = true
) {
    clearFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
    )

    val decorView = decorView
    if (drawSystemBarBackgrounds) {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
    val dark = if (frontColor != null) {
        !ColorUtil.isLightColor(frontColor)
    } else if (backgroundColor != null) {
        ColorUtil.isLightColor(backgroundColor)
    } else {
        // With neither color given, light icons are used.
        false
    }
    // The branches differ only in LIGHT_STATUS_BAR; both make the status bar transparent and
    // replace all other visibility flags with LAYOUT_FULLSCREEN.
    if (dark) {
        statusBarColor = Color.TRANSPARENT
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        statusBarColor = Color.TRANSPARENT
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

@JvmOverloads
fun Window.updateStatusBar(
    context: Context,
    uiConfig: FinAppConfig.UIConfig?,
    @ColorInt frontColor: Int?,
    @ColorInt backgroundColor: Int?,
    drawSystemBarBackgrounds: Boolean = true,
    hideNavigationIfFullscreen: Boolean = false
) {
    when {
        // hideNavigationIfFullscreen only matters on this path; drawSystemBarBackgrounds only on
        // the other.
        context.isHideLandscapeStatusBar(uiConfig) -> {
            fullScreenOnBySystemUiFlags(frontColor, backgroundColor, hideNavigationIfFullscreen)
        }

        else -> {
            setStatusBarTransparent(frontColor, backgroundColor, drawSystemBarBackgrounds)
        }
    }
}
