/*
 * Defines the common contract for every applet launch and loading state: each state exposes a
 * name, and the companion maps a state object to a fixed log label by checking its runtime type.
 * The state manager holds states as this type, so a new state class also needs a branch in
 * getStateName, or that call throws for it.
 */
package com.syvonix.lib.applet.main.state

import com.syvonix.lib.applet.main.domaincert.AppletUpdateChecker
import com.syvonix.lib.applet.main.domaincert.CacheDownloadState
import com.syvonix.lib.applet.main.domaincert.FailedState
import com.syvonix.lib.applet.main.domaincert.LocalAppletLoader
import com.syvonix.lib.applet.main.domaincert.NetworkAppletLoader
import com.syvonix.lib.applet.main.domaincert.NormalDownloadState
import com.syvonix.lib.applet.main.domaincert.OfflineDownloadState
import com.syvonix.lib.applet.main.domaincert.PreloadDownloadState
import com.syvonix.lib.applet.main.domaincert.ReadyState
import com.syvonix.lib.applet.main.domaincert.RestartAppletLoader
import com.syvonix.lib.applet.main.domaincert.ResumeAppletLoader
import com.syvonix.lib.applet.main.domaincert.StartupAppletLoader
import com.syvonix.lib.applet.main.launch.ColdStartState
import com.syvonix.lib.applet.main.launch.HotStartState
import com.syvonix.lib.applet.main.launch2.AppLaunchState
import com.syvonix.lib.applet.main.startup.AppInfoLoadState
import com.syvonix.lib.applet.main.startup.ColdStartState as GameServiceLoadState
import com.syvonix.lib.applet.main.startup.HotStartState as PageLoadState
import com.syvonix.lib.applet.main.startup.ServiceLoadState
import com.syvonix.lib.applet.main.startup.ServiceReadyState
import com.syvonix.lib.applet.main.startup.ServiceStartState
import com.syvonix.lib.applet.main.state2.FailureState
import com.syvonix.lib.applet.main.state2.PageErrorState
import com.syvonix.lib.applet.main.state2.SuccessState

interface AppletLoadStrategy {
    /**
     * Display name of the state; the state manager logs it every time the current state is set,
     * and once when the manager is constructed.
     */
    val name: String

    companion object StateNameResolver {
        /**
         * Branches are tested top to bottom and the first match wins, so if one state class
         * extends another, the subclass must sit above its parent to get its own label.
         * GameServiceLoadState and PageLoadState are import aliases for the startup package's cold
         * and hot start classes. Those are different types from the launch package's
         * ColdStartState and HotStartState, which are matched near the end. Any type not listed
         * reaches the else branch, which throws a ClassCastException naming the runtime class
         * instead of returning a default.
         */
        fun getStateName(state: AppletLoadStrategy) =
            when (state) {
                is AppletUpdateChecker -> "FinAppletCheckUpdateState"
                is NetworkAppletLoader -> "FinAppletCryptDownloadState"
                is LocalAppletLoader -> "FinAppletDirectDownloadState"
                is OfflineDownloadState -> "FinAppletGetAppletInfoState"
                is PreloadDownloadState -> "FinAppletGetFrameworkInfoState"
                is RestartAppletLoader -> "FinAppletDownloadFrameworkState"
                is ReadyState -> "FinAppletUnzipFrameworkState"
                is StartupAppletLoader -> "FinAppletDownloadAppletState"
                is CacheDownloadState -> "FinAppletUnzipAppletState"
                is ResumeAppletLoader -> "FinAppletDownloadPackageState"
                is FailedState -> "FinAppletUnzipPackageState"
                is NormalDownloadState -> "FinAppletNormalDownloadState"
                is AppLaunchState -> "FinAppletIdleState"
                is AppInfoLoadState -> "FinAppletHasCacheLaunchState"
                is PageLoadState -> "FinAppletPageLoadState"
                is ServiceLoadState -> "FinAppletServiceLoadState"
                is ServiceReadyState -> "FinAppletServiceReadyState"
                is ServiceStartState -> "FinAppletServiceStartState"
                is GameServiceLoadState -> "FinGameServiceLoadState"
                is FailureState -> "FinAppletFailureState"
                is PageErrorState -> "FinAppletPageFailureState"
                is SuccessState -> "FinAppletSuccessState"
                is ColdStartState -> "FinAppletColdStartState"
                is HotStartState -> "FinAppletHotStartState"
                else -> throw ClassCastException("请补全 when (state) 条件判断，state is ${state.javaClass.name}")
            }
    }
}
