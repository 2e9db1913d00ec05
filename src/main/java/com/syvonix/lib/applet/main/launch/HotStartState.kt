/*
 * Resumes an applet that is already loaded: after the base onCreate2 reports start, handleHotStart
 * reports launch events, signals a hot launch and moves the loader forward.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.host.Host

class HotStartState(host: Host) : BaseAppletState(host) {

    private fun handleHotStart() {
        if (finAppInfo.isOfflineWeb) {
            if (loader.isLaunched()) {
                reportLaunchEvents()
                finContext.onAppHotLaunchStart()
                loader.transitionToSuccess("hot_start", "", null)
            }
        } else if (loader.isServiceLoaded() || loader.isPageLoaded()) {
            reportLaunchEvents()
            finContext.onAppHotLaunchStart()
            // Games go straight to success, while other applets call onShow(true) and then move to
            // page load. When nothing is loaded, no transition happens.
            if (finAppInfo.isGame) {
                loader.transitionToSuccess("hot_start", "", null)
            } else {
                stateListener?.onShow(true)
                loader.transitionToPageLoad(true)
            }
        }
    }

    override fun onCreate2() {
        super.onCreate2()

        handleHotStart()
    }

}
