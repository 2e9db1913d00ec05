package com.syvonix.lib.applet.sdk.map

/** Where the host app sets its own native map handler; null to use the runtime's map plugin. */
object CustomMapEventHelper {
    @JvmStatic
    var eventHandler: CustomMapEventHandler? = null
}
