package com.syvonix.lib.applet.service.j2v8

import com.syvonix.lib.applet.remotedebug.RemoteDebugManager
import com.syvonix.lib.applet.service.ServiceEngineView

/** The J2V8 service layer of a remote-debug launch: it joins the launch's debug channel when it starts. */
class J2V8DebuggerEngine(private val view: ServiceEngineView) : J2V8AsyncEngine(view) {

    override fun startEngine() {
        val debugInfo = view.host.finAppInfo.debugInfo
        RemoteDebugManager.startRemoteDebug(view.host.activity, view.host, debugInfo.channelId, debugInfo.url)
        super.startEngine()
    }
}
