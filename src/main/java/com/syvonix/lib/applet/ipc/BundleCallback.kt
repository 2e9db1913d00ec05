package com.syvonix.lib.applet.ipc

/** A call to the runtime's service held until the host is bound to it: its name and what it does. */
data class BundleCallback(val apiName: String, val action: (ConnectionManager) -> Any?)
