package com.tencent.wemeet.module.warmupmedia.util

import android.content.res.Configuration
import android.view.View
import android.view.Window

/** Window helpers of the warm-up page: a full-screen video turns the page to landscape. */
object ScreenUtils {
    @Suppress("DEPRECATION")
    fun addSystemUiVisibilityListener(window: Window, listener: (Int) -> Unit) {
        window.decorView.setOnSystemUiVisibilityChangeListener { listener(it) }
    }

    fun isFullScreen(view: View): Boolean =
        view.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
