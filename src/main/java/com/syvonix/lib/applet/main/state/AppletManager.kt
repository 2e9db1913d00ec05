/*
 * Declares what a launch state manager offers: queries about the current phase, plus one
 * transition method per target state that callers use to move the launch forward or into failure.
 */
package com.syvonix.lib.applet.main.state

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.jsbridge.JSBridgeSender
import com.syvonix.lib.applet.main.event2.AppletEventCallback
import com.syvonix.lib.applet.main.launch2.AppLaunchState
import com.syvonix.lib.applet.main.startup.ServiceStartState
import com.syvonix.lib.applet.main.state2.FailureState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.page.PageCore

interface AppletManager {
    /**
     * Derived only from the current state's type, so it stays true only until another transition
     * replaces the failure state.
     */
    fun isFailure(): Boolean = getCurrentState() is FailureState

    fun isPageLoaded(): Boolean

    /**
     * True only while the service start state is current; any later transition makes it false
     * again.
     */
    fun isServiceStart(): Boolean = getCurrentState() is ServiceStartState

    /** Whether the launch has ended, in success or failure. */
    fun isLaunched(): Boolean

    /** Whether the launch has begun and not yet ended. */
    fun isLaunching(): Boolean = getCurrentState() !is AppLaunchState && !isLaunched()

    fun isServiceLoaded(): Boolean

    fun getCurrentState(): AppletLoadStrategy

    fun startLaunch()

    fun transitionToHotStart()

    fun transitionToCryptDownload(callback: AppletEventCallback)

    fun transitionToDirectDownload(callback: AppletEventCallback)

    fun transitionToNormalDownload(callback: AppletEventCallback)

    fun getPreviousState(): AppletLoadStrategy

    fun setPageLoaded(pageLoaded: Boolean)

    /**
     * Takes a progress event name rather than a state object, and the implementation decides which
     * state, if any, that name maps to.
     */
    fun transitionState(event: String)

    fun transitionToHasCacheLaunch(finAppInfo: FinApplet, callback: AppletEventCallback)

    fun transitionToServiceReady(jsBridge: JSBridgeSender, startPage: String?)

    fun transitionToPageLoad(needCheckService: Boolean)

    fun transitionToColdStart(error: Error?)

    fun transitionToServiceStart(jsBridge: JSBridgeSender, startPage: String?)

    fun transitionToSuccess(startType: String, pagePath: String, pageId: Int?)

    fun transitionToFailure(error: Error, reported: Boolean)

    fun transitionToPageFailure(pageCore: PageCore, error: Error)

    fun transitionToCheckUpdate(finAppInfo: FinApplet, callback: AppletEventCallback)

    fun scheduleServiceTimeout()

    fun cancelTimeout()
}
