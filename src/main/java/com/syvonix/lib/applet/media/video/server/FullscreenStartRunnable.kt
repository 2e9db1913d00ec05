/*
 * Runnable that hides the tab bar of the given page by calling setTabBarHidden with true for both
 * arguments.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.page.AppPageView
import com.syvonix.lib.applet.page.BasePageView

internal class FullscreenStartRunnable(private val basePageView: BasePageView) : Runnable {
    override fun run() {
        (basePageView as AppPageView).setTabBarHidden(true, true)
    }
}
