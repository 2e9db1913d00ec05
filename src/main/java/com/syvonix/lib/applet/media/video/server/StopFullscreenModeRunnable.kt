/*
 * Runnable that calls setTabBarHidden(false, false) on the page. The page must be an AppPageView,
 * or the cast throws ClassCastException.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.page.AppPageView
import com.syvonix.lib.applet.page.BasePageView

internal class StopFullscreenModeRunnable(private val thisApply: BasePageView) : Runnable {
    override fun run() {
        (thisApply as AppPageView).setTabBarHidden(false, false)
    }
}
