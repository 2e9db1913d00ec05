/*
 * Shows a page-level load error for one PageCore and then moves the host to that page's path. An
 * error whose title equals one of the two page-not-found strings gets the legal web page, and any
 * other error gets the error view with its code. Component hosts receive the result through
 * componentCallback.onError instead of visible views. For component-strategy loads it also starts
 * the cached applet's update transition, once while the sync flag is set.
 */
package com.syvonix.lib.applet.main.state2

import androidx.core.view.isVisible
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.core.web.WebPageType
import com.syvonix.lib.applet.main.host.ComponentHost
import com.syvonix.lib.applet.main.host.navigateTo
import com.syvonix.lib.applet.main.state.AbsFinAppletState
import com.syvonix.lib.applet.main.state.AppletLoadStrategy
import com.syvonix.lib.applet.main.state.load.ComponentStrategy
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.nonNullString

internal class PageErrorState
constructor(componentStrategy: AppletLoadStrategy, private val state: PageCore, private val error: Error) :
        AbsFinAppletState(state.host) {
    // Fixed at construction from the strategy type, and only component strategies run the update
    // transition in onCreate.
    private var isComponentPage = componentStrategy is ComponentStrategy

    override fun onCreate() {
        super.onCreate()

        if (error.title == activity.getString(R.string.fin_applet_page_not_found)
                || error.title == activity.getString(R.string.fin_applet_page_not_found_notice).nonNullString()
        ) {
            showLegalPage()
        } else {
            showErrorView()
        }

        // Runs after either view is set up, whichever branch was taken.
        host.navigateTo(state.path)

        if (isComponentPage) {
            val applet = hostComponents.appletStore.findCachedApplet(finAppInfo.appId, finAppInfo.appType)
            if (applet != null && hostComponents.isAppletSyncEnabled()) {
                loader.transitionToCheckUpdate(applet, hostComponents.loadConfig)
                hostComponents.setAppletSyncFlag(false)
            }
        }
    }

    private fun showLegalPage() {
        if (host.isComponent()) {
            // A component host gets the legal page content as a string through the callback,
            // together with the error code, instead of seeing the web layout.
            val html = state.htmlWebLayout.loadContent(WebPageType.LEGAL, showToast = false)
            (host as ComponentHost).componentCallback.onError(error.errCode, html)
        } else {
            state.htmlWebLayout.isVisible = true
            state.htmlWebLayout.load(WebPageType.LEGAL)
        }

        // Loading, toast and page state are reset for both kinds of host.
        state.hideLoading()
        state.toastView.hide()
        state.reset()
    }

    private fun showErrorView() {
        if (host.isComponent()) {
            (host as ComponentHost).componentCallback.onError(error.errCode, error.title.nonNullString())
        } else {
            // The back button is shown only for error code 12017.
            state.errorView.setBackVisible(error.errCode == 12017)
            state.errorView.setTitle("${error.title}(${error.errCode})".nonNullString())
            state.errorView.isVisible = true
        }
    }
}
