package com.syvonix.lib.applet.model

/** A remote-debug session of an applet: the debug servers' addresses ([url]) and the session's [channelId]. */
data class DebugInfo(val url: List<String>?, val channelId: String)
