package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.host.Host

class HotStartState(host: Host) : BaseAppletState(host) {

    private fun handleHotStart() {
        // Offline-web applets only fire the hot start once their offline web is ready. If nothing
        // is ready, no events are reported.
        if (finAppInfo.isOfflineWeb) {
            if (eventQueue.isOfflineWebReady()) {
                reportLaunchEvents()
                finContext.onAppHotLaunchStart()
                eventQueue.sendEvent("hot_start", "", null)
            }
        } else if (eventQueue.isServiceReady() || eventQueue.isPageReady()) {
            reportLaunchEvents()
            finContext.onAppHotLaunchStart()
            // Games receive a raw "hot_start" event, while other applets get onShow plus
            // notifyHotStart.
            if (finAppInfo.isGame) {
                eventQueue.sendEvent("hot_start", "", null)
            } else {
                stateListener?.onShow(true)
                eventQueue.notifyHotStart(true)
            }
        }
    }

    override fun onCreate2() {
        super.onCreate2()

        handleHotStart()
    }

}
