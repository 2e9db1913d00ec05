package com.syvonix.lib.applet.utils

import android.content.res.Resources
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The system bars' sizes, for measuring the soft keyboard against them. */
object ScreenUtils {

    /** The navigation bar's height in pixels, as the system declares it; 0 when it declares none. */
    @JvmStatic
    fun getNavigationBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Whether [window] shows the navigation bar now. */
    @JvmStatic
    fun isNavigationBarShown(window: Window): Boolean =
        ViewCompat.getRootWindowInsets(window.decorView)?.isVisible(WindowInsetsCompat.Type.navigationBars()) == true
}
