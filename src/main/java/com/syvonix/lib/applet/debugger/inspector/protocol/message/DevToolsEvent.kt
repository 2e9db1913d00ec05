package com.syvonix.lib.applet.debugger.inspector.protocol.message

/** One DevTools protocol message: request [id] (null for an event), [method] and its [params]. */
class DevToolsEvent(val id: Int?, val method: String, val params: Map<String, Any?>?)
