/*
 * A Host shown as a view inside a component ViewGroup. Rebuilding removes the lifecycle fragment
 * and detaches the host view from its parent, then creates a new host through HostRegistry in that
 * same parent and starts it. restart reloads the app info and sets up FinAppEnv again from the
 * stored config JSON before rebuilding. onNewStart can skip the rebuild while start is unfinished.
 * onDestroy unregisters the host from HostRegistry.
 */
package com.syvonix.lib.applet.main.host

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.lifecycle.LifecycleFragment
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.host.registry.HostRegistry
import com.syvonix.lib.applet.main.loader.onRelease
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.isClosing
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.component.ComponentCallback

internal class ComponentHost(
    activity: FragmentActivity,
    finAppInfo: FinAppInfo,
    isPreloadApplet: Boolean,
    isFromCache: Boolean,
    pagePaths: List<String>?,
    error: Error?,
    private val configJson: String,
    override val appId: String,
    val componentCallback: ComponentCallback
) : Host(activity, finAppInfo, isPreloadApplet, isFromCache, pagePaths, error) {

    override fun restart(
        messageExtra: String?,
        pagePath: String?,
        query: String?
    ) {
        FLog.d(TAG, "restartApplet pagePath:$pagePath query:$query")
        // When no new app info is found, nothing happens and the current host stays.
        loadFinAppInfoByAppId(appId, pagePath, query)?.let { newFinAppInfo ->
            val config = try {
                getGSon().fromJson(configJson, FinAppConfig::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                // On a parse failure it returns before detaching, so the current view stays in
                // place.
                return
            }
            // The parent is taken before detaching, because after removal the host view has no
            // parent.
            val componentView = getHostView().parent as ViewGroup
            detachFromGroup(componentView)
            // The environment is set up before restartHost, so the new host is created under this
            // config.
            FinAppEnv.setup(config, isPreloadApplet())
            restartHost(
                componentView,
                activity,
                newFinAppInfo,
                isPreloadApplet(),
                isFromCache(),
                getPagePaths(),
                getError(),
                configJson,
                appId,
                componentCallback
            )
        }
    }

    fun onNewStart(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isPreloadApplet: Boolean,
        isFromCache: Boolean,
        pagePaths: List<String>?,
        error: Error?,
        configJson: String,
        appId: String,
        componentCallback: ComponentCallback
    ) {
        FLog.d(TAG, "onNewStart")
        // The skip check runs only while start has not finished; it marks the start finished and
        // keeps the current host.
        if (getAppletController().getStartState().isStarted().not()) {
            setPreloadApplet(getAppletController().checkPreload(finAppInfo))
            if (shouldSkipRestart()) {
                getAppletController().getStartState().finishStart()
                return
            }
        }

        // The host view must sit in a ViewGroup here, or the cast throws.
        val componentView = getHostView().parent as ViewGroup
        detachFromGroup(componentView)

        restartHost(
            componentView,
            activity,
            finAppInfo,
            isPreloadApplet,
            isFromCache,
            pagePaths,
            error,
            configJson,
            appId,
            componentCallback
        )
    }


    override fun onDestroy() {
        // onRelease runs only when activity.isClosing() is true; the host is removed from
        // HostRegistry in every case.
        if (activity.isClosing()) {
            onRelease()
        }
        super.onDestroy()
        HostRegistry.removeHost(appId)
    }

    fun restartHost(
        componentView: ViewGroup,
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isPreloadApplet: Boolean,
        isFromCache: Boolean,
        pagePaths: List<String>?,
        error: Error?,
        configJson: String,
        appId: String,
        componentCallback: ComponentCallback
    ) {
        val host = HostRegistry.createHost(
            activity, finAppInfo,
            isPreloadApplet, isFromCache,
            pagePaths, error,
            configJson,
            appId,
            componentCallback
        )
        // The new view is added to the parent before start is called.
        componentView.addView(host.getHostView())
        host.start()
    }

    /**
     * With no argument, the host view's current parent is used.
     */
    fun detachFromGroup(componentView: ViewGroup? = null) {
        val fm = activity.supportFragmentManager
        val hostFragment = fm.findFragmentByTag("lifecycle_host_fragment_tag") as? LifecycleFragment
        if (hostFragment != null) {
            // commitNowAllowingStateLoss removes the fragment at once, even after the activity's
            // state has been saved.
            fm.beginTransaction()
                .remove(hostFragment)
                .commitNowAllowingStateLoss()
        }

        val realComponentView = componentView ?: getHostView().parent as ViewGroup
        realComponentView.removeView(getHostView())
    }

    companion object {
        private const val TAG = "ComponentHost"
    }
}
