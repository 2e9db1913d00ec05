package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

/**
 * What the loader's update check found for the running applet (its framework and its info fetched anew or not) and
 * whether the applet's scripts have launched. No file names the service events an update is told with, so none is
 * sent; a newer version is applied by the service's applyUpdate (a restart).
 */
class AppletUpdateManager(private val host: Host) {
    var frameworkUpdated: Boolean? = null
        private set
    var appletUpdated: Boolean? = null
        private set
    var launchCalled = false
        private set

    /** [success]: the framework's fetch succeeded; [result]: it brought the framework. */
    fun onFrameworkUpdated(result: Boolean, success: Boolean) {
        frameworkUpdated = result && success
        log()
    }

    fun onAppletUpdated(result: Boolean, showFailureState: Boolean) {
        appletUpdated = result
        log()
    }

    fun onLaunchCalled() {
        launchCalled = true
        log()
    }

    private fun log() = FLog.d("AppletUpdateManager", "${host.appId} framework=$frameworkUpdated applet=$appletUpdated launched=$launchCalled")
}
