/*
 * Completes a successful launch by ending launch timing on finContext, sending a success event
 * that does not notify the host, signalling the open, recording a start event and removing the
 * loading page. Cold and hot starts are told apart only by startType being "cold_start".
 * Afterwards a cached applet either starts the update transition, clearing the sync flag, or has
 * rendering disabled when sync is off.
 */
package com.syvonix.lib.applet.main.state2

import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.ext.isNotEmptyString
import com.syvonix.lib.applet.modules.ext.normalizePagePath
import com.syvonix.lib.applet.model.encodeUrl
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.main.host.shouldRemoveLoading

internal class SuccessState(host: Host, private val startType: String, private val pagePath: String, private val pageId: Int?) :
    AbsFinAppletState(host) {

    override fun onCreate() {
        super.onCreate()
        finContext.onAppLaunchEnd(startType == "cold_start", pagePath, pageId)
        hostComponents.onFinAppletEvent("success", notifyHost = false)
        notifyOpen()
        recordLaunchEvent()

        val callback = FinAppProcessClient.appletLoadingCallback
        // With custom loading content, the page is removed only when the host is an AppHost whose
        // shouldRemoveLoading returns true; without it, the page is always removed.
        if (callback?.shouldShowCustomContent(finAppInfo) == true) {
            val host = this.host as? AppHost
            if (host?.shouldRemoveLoading() == true) {
                removeLoadingView()
            }
        } else {
            removeLoadingView()
        }

        val applet = hostComponents.appletStore.findCachedApplet(finAppInfo.appId, finAppInfo.appType)
        if (applet != null) {
            if (hostComponents.isAppletSyncEnabled()) {
                loader.transitionToCheckUpdate(applet, hostComponents.loadConfig)
                hostComponents.setAppletSyncFlag(false)
            } else {
                host.setRenderEnabled(false)
            }
        }
    }

    private fun recordLaunchEvent() {
        // The URL comes from the host's current page at record time and is null when there is no
        // current page.
        val pagePath = getPagePathForWeb(host.getCurrentPage()?.url)
        eventRecorder.recordAppletStartEvent(
            finAppInfo.appId ?: "",
            finAppInfo.appVersion ?: "",
            finAppInfo.sequence,
            finAppInfo.isGrayVersion,
            finAppInfo.frameworkVersion ?: "",
            finAppInfo.groupId ?: "",
            finAppInfo.finStoreConfig?.apiServer.orEmpty(),
            finContext.getAppLaunchDuration(),
            "",
            System.currentTimeMillis(),
            startType,
            pagePath,
            finAppInfo.from
        )
    }

    /**
     * For offline web, a URL starting with the local bundle domain keeps only the part from its
     * first "src/", so "<domain>/app/src/pages/a.html" gives "src/pages/a.html"; without "src/"
     * the root is the whole path and the result is empty. Other offline URLs pass through
     * unchanged and null becomes empty, while non-offline paths go through normalizePagePath and
     * encodeUrl.
     */
    fun getPagePathForWeb(path: String?): String {
        return if (finAppInfo.isOfflineWeb) {
            if (path.isNotEmptyString() && path!!.startsWith(FIN_OFFLINE_WEB_SCHEME_DOMAIN)) {
                val root = path.substringBefore("src/")
                path.substringAfter(root)
            } else {
                path ?: ""
            }
        } else {
            (path ?: "").normalizePagePath().encodeUrl()
        }
    }

    private fun notifyOpen() {
        // A cold start calls the global open callback with the activity, while a hot start only
        // marks the host as opened.
        if (startType == "cold_start") {
            FinAppProcessClient.appletOpenCallback?.onAppletOpen(activity, finAppInfo.appId, finAppInfo)
        } else {
            host.setOpenedState(true)
        }
    }

    private fun removeLoadingView() {
        host.getRootLayout().removeView(loadingPage)
    }

    companion object {
        private const val FIN_OFFLINE_WEB_SCHEME_DOMAIN = "https://local-bundle.example"
    }
}
