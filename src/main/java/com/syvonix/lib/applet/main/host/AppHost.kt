package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.offline.OfflineWebPageInfo
import com.syvonix.lib.applet.page.view.CapsuleView

/**
 * The host of an applet run in the runtime's own activity (FinAppHomeActivity), as the activity's
 * hooks, orientation handlers and menu API take it.
 */
class AppHost(activity: FragmentActivity, finAppInfo: FinAppInfo) : Host(activity, finAppInfo) {
    /** The capsule (more and close buttons) over the applet's pages; null before the applet's layout is in. */
    val capsuleView: CapsuleView?
        get() = activity.findViewById(R.id.capsuleView)

    private val offlinePageInfo by lazy { OfflineWebPageInfo() }

    /** The page an offline web applet shows, as it reports it; null for other applets. */
    fun offlineWebPageInfo(): OfflineWebPageInfo? = if (finAppInfo.isOfflineWeb) offlinePageInfo else null
    /** The applet was reloaded with newer info: the activity's title (read out by accessibility services) follows its name. */
    fun onAppletReloaded() {
        activity.title = finAppInfo.appTitle
    }

    /** Whether the capsule's close button (back to the app) is hidden: app.json's navigationBarHideCloseButton. */
    fun isHideBackHome(): Boolean = appConfig.isHideNavigationBarCloseButton(null)

    /** The capsule's close button: back to the app, the applet staying open behind it (a later start is a hot start). */
    fun onCloseButtonClick() {
        activity.moveTaskToBack(true)
    }

    /** The capsule and the loading page are in (cold start); the runtime's own activity needs nothing more then. */
    fun onUiReady() {
    }

    /** The tab bar the applet's tab pages share; it moves into the page shown. */
    val tabBarView by lazy { com.syvonix.lib.applet.page.view.TabBarView(activity, appConfig) }
}
