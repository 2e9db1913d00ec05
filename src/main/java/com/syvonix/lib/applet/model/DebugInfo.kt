package com.syvonix.lib.applet.model

/** A remote-debug session of an applet: the debug server's [url] and the session's [channelId]. */
data class DebugInfo(val url: String, val channelId: String)
