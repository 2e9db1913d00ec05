/*
 * Runnable that refreshes the page's status bar, then tells the page stack that the listener's
 * page layout is ready, but only if the listener asks to be notified.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.page.AppPageView
import com.syvonix.lib.applet.page.BasePageView

private class LayoutReadyRunnable(
    private val page: BasePageView,
    private val listener: Host.PageLayoutListener
) : Runnable {
    override fun run() {
        (page as AppPageView).refreshStatusBar()
        if (listener.shouldNotify) {
            listener.host.getPageStack()?.onLayoutReady(listener.pageName)
        }
    }
}
