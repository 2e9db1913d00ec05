package com.syvonix.lib.applet.debugger.remote.message

/** A DevTools message ([data]: a DevToolsEvent or the JSONObject read off a local socket) for the channel named [target]. */
class DevToolsTarget(val target: String, val data: Any)

/** A frame to the debug server: type 0 forwards [data], the shape RemoteDebugManager.handleMessage reads. */
class DevToolsRequest(val data: DevToolsTarget) {
    val type = 0
}
